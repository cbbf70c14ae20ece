/*
 * Lists the tasks that TaskDao returns as expired and lets the user search them by item name, sort
 * them, and delete one or all of them. Deletion goes through one shared confirmation dialog.
 * onDeleteClick or the toolbar delete button records the target in selectedPosition and
 * isDeleteAll, and the dialog's btnDelete click comes back through onClick, which acts on those
 * fields. lstTask holds the loaded tasks and filteredList the current search matches. While the
 * search box has text, adapter positions index filteredList; otherwise they index lstTask.
 */
package com.evmerel.expirydatereminder.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evmerel.expirydatereminder.R
import app.ui.binding.RecyclerSearchBinding
import app.reminder.ui.TaskAdapter
import utils.IconResources
import utils.finishActivity
import utils.hideKeyboard
import utils.initFixedAdContainer
import utils.insertNativeBanner
import utils.showFilterDialog
import utils.showSimpleDialog
import utils.showTaskDetailDialog
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import androidx.work.WorkManager
import listeners.TaskItemListener
import listeners.DayItemListener
import listeners.ToolbarConfig

class ExpiredItemsActivity : BaseActivity<RecyclerSearchBinding>(RecyclerSearchBinding::inflate),
    TaskItemListener, View.OnClickListener, DayItemListener {

    private lateinit var taskDao: TaskDao
    private lateinit var lstTask: MutableList<AllInfoTaskModel>

    private lateinit var expiredTaskAdapter: TaskAdapter
    /**
     * Adapter position of the row awaiting delete confirmation; it only means something after
     * onDeleteClick has set it.
     */
    private var selectedPosition = 0
    /**
     * Chooses the branch in onClick's btnDelete case: true comes from the toolbar delete-all
     * button, false from a row's delete.
     */
    private var isDeleteAll = false

    override fun getActivityView(): ToolbarConfig? {
        return null
    }

    private fun initBanner() {
        initFixedAdContainer(this, binding.toolbarBinding.adContainer)
        insertNativeBanner(this)
    }

    /**
     * initDatabase must come before loadExpiredTasks, which reads taskDao.
     */
    private fun init() {
        initBanner()
        setUpToolbar()
        initDatabase()
        loadExpiredTasks()
        setUpClickListeners()
        setUpSearch()
    }

    private fun setUpToolbar() {
        binding.statusBinding.root.setBackgroundColor(getColor(R.color.toolbar_background))
        binding.statusBinding.ivRemoveAds.visibility = View.GONE
        binding.statusBinding.ivRate.visibility = View.GONE
        binding.statusBinding.iconButton.visibility = View.VISIBLE
        binding.statusBinding.iconButton.setOnClickListener { showOptionsDialog() }

        binding.statusBinding.ivBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
        }
        binding.statusBinding.tvTitle.apply {
            text = context.getString(R.string.expired_items)
        }
        binding.statusBinding.deleteSelectedButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                showDeleteAllDialog()
            }
        }
    }

    /**
     * The flag is set before the dialog opens because its confirm click is handled later in
     * onClick.
     */
    private fun showDeleteAllDialog() {
        isDeleteAll = true
        showSimpleDialog(this)
    }

    /**
     * taskDao is assigned only when a database instance is returned.
     */
    private fun initDatabase() {
        val database = TaskDB.getMyDatabase(this)
        if (database != null) {
            taskDao = database.getDao()
        }
    }

    /**
     * Shows a loading empty state and reads the expired tasks on the IO dispatcher. On the main
     * thread it then builds a new adapter over lstTask and swaps in the no-data message, so that
     * message appears only after loading ends.
     */
    private fun loadExpiredTasks() {
        binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
        binding.recyclerView.setEmptyData(getString(R.string.loading), true)

        lifecycleScope.launch(Dispatchers.IO) {

            lstTask = taskDao.getTaskExpiredList(true).toMutableList()

            withContext(Dispatchers.Main) {

                // Reversed in place, so the screen shows the DAO's order back to front, and
                // adapter positions refer to this reversed order.
                lstTask.reverse()


                expiredTaskAdapter =
                    TaskAdapter(this@ExpiredItemsActivity, lstTask, this@ExpiredItemsActivity)
                binding.recyclerView.setAdapter(expiredTaskAdapter)
                binding.recyclerView.setEmptyData(
                    getString(R.string.no_data_found),
                    getString(R.string.no_data_found_description),
                    R.drawable.ic_no_data,
                    false
                )
                binding.recyclerView.setEmptyViewTextColor(R.color.empty_view_text)
                updateVisibility()
            }
        }
    }

    private fun openAddNewItem() {
        startNewActivity(
            Intent(this, AddNewItemActivity::class.java),
            null,
            "",
            notInBackstack = true,
            withClearStack = true
        )
    }

    /**
     * Each text change refilters through filterTasks; the before and after callbacks do nothing.
     */
    private fun setUpSearch() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterTasks(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.searchInput.addTextChangedListener(textWatcher)
    }

    /**
     * Index into IconResources.getSortOptions(). -1 means no sort has been chosen, so btnApply
     * does nothing.
     */
    private var selectedIndex = -1

    private fun setUpClickListeners() {
        binding.statusBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.searchInput.setOnClickListener {
            binding.searchInput.isCursorVisible = true
        }
    }

    /**
     * Queries the DAO again instead of checking lstTask. When no expired tasks remain, it hides
     * the sort, search and delete-all controls and clears the search text.
     */
    private fun updateVisibility() {
        if (taskDao.getTaskExpiredList(true).size > 0) {
            binding.statusBinding.iconButton.visibility = View.VISIBLE
            binding.searchInput.visibility = View.VISIBLE
            binding.statusBinding.deleteSelectedButton.visibility = View.VISIBLE
        } else {
            binding.statusBinding.iconButton.visibility = View.GONE
            binding.searchInput.visibility = View.GONE
            binding.statusBinding.deleteSelectedButton.visibility = View.GONE
            binding.searchInput.text?.clear()
            binding.searchInput.isCursorVisible = false
        }
    }

    private var filteredList: MutableList<AllInfoTaskModel> = mutableListOf()

    /**
     * Case-insensitive substring match on itemName. Example: the query "mi" over Milk and Bread
     * keeps only Milk. An empty query matches every name, so the first branch runs and the adapter
     * gets lstTask itself.
     */
    private fun filterTasks(query: String) {
        val list = mutableListOf<AllInfoTaskModel>()
        for (taskModel in lstTask) {
            if (taskModel.itemName.lowercase()
                    .contains(query.lowercase(Locale.getDefault()))
            ) {
                list.add(taskModel)
            }
        }
        when {
            list.isNotEmpty() -> {
                expiredTaskAdapter.updateTasks(if (query.isEmpty()) lstTask else list)
                filteredList = list
                binding.statusBinding.deleteSelectedButton.visibility = View.VISIBLE
            }

            else -> {
                // No match, or nothing loaded: the adapter gets the empty list, the no-data view
                // shows and delete-all is hidden.
                filteredList.clear()
                expiredTaskAdapter.updateTasks(list)
                binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
                binding.recyclerView.setEmptyData(
                    getString(R.string.no_data_found),
                    getString(R.string.no_data_found_description),
                    R.drawable.ic_no_data,
                    false
                )
                binding.recyclerView.setEmptyViewTextColor(R.color.empty_view_text)
                binding.statusBinding.deleteSelectedButton.visibility = View.GONE
            }
        }
    }

    private fun showOptionsDialog() {
        showFilterDialog(
            IconResources.getSortOptions().toList(),
            this, selectedIndex, this
        )
    }

    /**
     * Only records the choice; the sort is applied when btnApply arrives in onClick.
     */
    override fun onItemSelected(position: Int, item: String) {
        selectedIndex = position

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddNewItem -> openAddNewItem()
            R.id.btnDelete -> {
                // Deletes every expired row, then reloads, which replaces the adapter with a fresh
                // one over the new query result.
                if (isDeleteAll) {
                    taskDao.deleteAllExpiredItems(true)
                    lstTask.clear()
                    loadExpiredTasks()
                    binding.statusBinding.deleteSelectedButton.visibility = View.GONE
                    updateVisibility()
                } else {
                    // The reminder is cancelled and the row removed only when the database reports
                    // a deleted row. Tag example: task id 42 gives task_tag_prefix followed by
                    // "42". While searching, the position indexes the matches, as in All items.
                    val task = if (binding.searchInput.text.toString().isNotEmpty()) filteredList[selectedPosition] else lstTask[selectedPosition]
                    val result = taskDao.taskDeleteById(task.id)
                    if (result > 0) {
                        val tag = getString(R.string.task_tag_prefix)+"${task.id}"
                        WorkManager.getInstance(this).cancelAllWorkByTag(tag)
                        lstTask.remove(task)
                        filteredList.remove(task)
                        // notifyItemChanged at the same index rebinds the row that has moved up
                        // into it.
                        expiredTaskAdapter.notifyItemRemoved(selectedPosition)
                        expiredTaskAdapter.notifyItemChanged(selectedPosition)
                        updateVisibility()

                    }
                }
            }


            R.id.btnApply -> {
                if (selectedIndex >= 0) {
                    expiredTaskAdapter.sortTasks(IconResources.getSortOptions()[selectedIndex])
                }
            }
        }
    }

    override fun onGroupSelected(position: Int, item: String) {

    }

    /**
     * Stores the row position and switches to single-delete mode before the confirmation dialog
     * opens.
     */
    override fun onDeleteClick(position: Int, taskList: List<AllInfoTaskModel>) {
        isDeleteAll = false
        selectedPosition = position
        showSimpleDialog(this)


    }

    /**
     * Maps the position through the same list choice as single delete, then loads the full record
     * by id for the detail dialog.
     */
    override fun onItemClick(position: Int) {
        val task = if (binding.searchInput.text.toString().isNotEmpty()) filteredList[position] else lstTask[position]
        val infoTaskModel = taskDao.getDataById(task.id)
        showTaskDetailDialog(infoTaskModel)
    }

    override fun onDaySelected(position: Int, item: String) {
    }

    override fun onItemLongClick(position: Int) {
    }



    override fun onNotifyClick(position: Int, taskList: List<AllInfoTaskModel>) {

    }

    /**
     * With search text present, back only clears the search and hides the keyboard; a second back
     * leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.searchInput.text.toString().isEmpty()){
            super.onBackPressed()
            finishActivity(this)
        }else{
            binding.searchInput.text?.clear()
            binding.searchInput.isCursorVisible = false
            hideKeyboard(this)
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
