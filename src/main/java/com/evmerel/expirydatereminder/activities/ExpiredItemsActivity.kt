package com.evmerel.expirydatereminder.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import res.R
import com.evmerel.expirydatereminder.databinding.ActivityExpiredItemsBinding
import app.reminder.ui.TaskAdapter
import utils.IconResources
import utils.finishActivity
import utils.hideSoftKeyboard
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
import scheduler.ReminderScheduler
import listeners.TaskItemListener
import listeners.DayItemListener
import listeners.ToolbarConfig

class ExpiredItemsActivity : BaseActivity<ActivityExpiredItemsBinding>(ActivityExpiredItemsBinding::inflate),
    TaskItemListener, View.OnClickListener, DayItemListener {

    private lateinit var taskDao: TaskDao
    private lateinit var lstTask: MutableList<AllInfoTaskModel>

    private lateinit var expiredTaskAdapter: TaskAdapter
    /**
     * Both fields carry state from the tap that opened the shared confirm dialog to onClick, which
     * decides between a single delete and a delete-all.
     */
    private var selectedPosition = 0
    private var isDeleteAll = false

    override fun getActivityView(): ToolbarConfig? {
        return null
    }

    private fun initBanner() {
        initFixedAdContainer(this, binding.layoutAd.flAdContainer)
        insertNativeBanner(this)
    }

    private fun init() {
        initBanner()
        setUpToolbar()
        initDatabase()
        loadExpiredTasks()
        setUpClickListeners()
        setUpSearch()
    }

    private fun setUpToolbar() {
        binding.toolbar.root.setBackgroundColor(getColor(R.color.toolbar_background))
        binding.toolbar.ivAction.visibility = View.GONE
        binding.toolbar.ivMore.visibility = View.GONE
        binding.toolbar.btnSort.visibility = View.VISIBLE
        binding.toolbar.btnSort.setOnClickListener { showOptionsDialog() }

        binding.toolbar.ivBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
        }
        binding.toolbar.tvToolbarTitle.apply {
            text = context.getString(R.string.expired_items)
        }
        binding.toolbar.btnDeleteAll.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                showDeleteAllDialog()
            }
        }
    }

    private fun showDeleteAllDialog() {
        // The shared confirm dialog's btnDelete branch checks this flag to remove every expired
        // item instead of one.
        isDeleteAll = true
        showSimpleDialog(this@ExpiredItemsActivity, this)
    }

    private fun initDatabase() {
        val database = TaskDB.getMyDatabase(this)
        if (database != null) {
            taskDao = database.dao
        }
    }

    private fun loadExpiredTasks() {
        binding.rvExpiredItems.setEmptyView(binding.layoutEmptyView.root)
        // The loading text stays until the background query finishes.
        binding.rvExpiredItems.setEmptyData(getString(R.string.loading), true)

        lifecycleScope.launch(Dispatchers.IO) {

            // The database query runs off the main thread. The list is then reversed and bound on
            // the main thread.
            lstTask = taskDao.getTaskExpiredList(true).toMutableList()

            withContext(Dispatchers.Main) {

                // The screen shows the expired items in the reverse of the order the DAO returns.
                lstTask.reverse()


                expiredTaskAdapter =
                    TaskAdapter(this@ExpiredItemsActivity, lstTask, this@ExpiredItemsActivity)
                binding.rvExpiredItems.setAdapter(expiredTaskAdapter)
                binding.rvExpiredItems.setEmptyData(
                    getString(R.string.no_data_found),
                    getString(R.string.no_data_found_description),
                    R.drawable.ic_no_data,
                    false
                )
                binding.rvExpiredItems.setEmptyViewTextColor(R.color.empty_view_text)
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

    private fun setUpSearch() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterTasks(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.etSearch.addTextChangedListener(textWatcher)
    }

    /**
     * -1 means no sort option has been chosen. btnApply sorts nothing until this is 0 or more.
     */
    private var selectedIndex = -1

    private fun setUpClickListeners() {
        binding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.etSearch.setOnClickListener {
            binding.etSearch.isCursorVisible = true
        }
    }

    private fun updateVisibility() {
        // The count comes from the database, not from lstTask or the search results. Controls stay
        // visible while any expired row is stored.
        if (taskDao.taskExpiredList(true).size > 0) {
            binding.toolbar.btnSort.visibility = View.VISIBLE
            binding.etSearch.visibility = View.VISIBLE
            binding.toolbar.btnDeleteAll.visibility = View.VISIBLE
        } else {
            binding.toolbar.btnSort.visibility = View.GONE
            binding.etSearch.visibility = View.GONE
            binding.toolbar.btnDeleteAll.visibility = View.GONE
            // With nothing left, the search text is cleared and its cursor hidden.
            binding.etSearch.text?.clear()
            binding.etSearch.isCursorVisible = false
        }
    }

    private var filteredList: MutableList<AllInfoTaskModel> = mutableListOf()

    private fun filterTasks(query: String) {
        val list = mutableListOf<AllInfoTaskModel>()
        for (taskModel in lstTask) {
            // This is a case-insensitive substring match. "mil" matches "Milk", and an empty query
            // matches every item, which restores the full list.
            if (taskModel.itemName.lowercase()
                    .contains(query.lowercase(Locale.getDefault()))
            ) {
                list.add(taskModel)
            }
        }
        when {
            // Delete-all is offered only while the search has matches.
            list.isNotEmpty() -> {
                expiredTaskAdapter.updateTasks(list)
                filteredList = list
                binding.toolbar.btnDeleteAll.visibility = View.VISIBLE
            }

            else -> {
                filteredList.clear()
                expiredTaskAdapter.updateTasks(list)
                binding.rvExpiredItems.setEmptyView(binding.layoutEmptyView.root)
                binding.rvExpiredItems.setEmptyData(
                    getString(R.string.no_data_found),
                    getString(R.string.no_data_found_description),
                    R.drawable.ic_no_data,
                    false
                )
                binding.rvExpiredItems.setEmptyViewTextColor(R.color.empty_view_text)
                binding.toolbar.btnDeleteAll.visibility = View.GONE
            }
        }
    }

    private fun showOptionsDialog() {
        showFilterDialog(
            this,
            IconResources.getSortOptions().toList(),
            this, selectedIndex, this
        )
    }

    override fun onItemSelected(position: Int, item: String) {
        // The choice is only recorded here. Sorting happens when the dialog's btnApply reaches
        // onClick.
        selectedIndex = position

    }


    /**
     * This activity is the listener for the dialog buttons, so this handles the confirm, add and
     * apply buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddNewItem -> openAddNewItem()
            R.id.btnDelete -> {
                if (isDeleteAll) {
                    // All expired rows are removed from the database, then the list is cleared and
                    // reloaded from it.
                    taskDao.deleteAllExpiredItems(true)
                    lstTask.clear()
                    loadExpiredTasks()
                    binding.toolbar.btnDeleteAll.visibility = View.GONE
                    updateVisibility()
                } else {
                    // The reminder is cancelled and the row removed only when the database reports
                    // a deleted row. Tag example: task id 42 gives task_tag_prefix followed by
                    // "42".
                    val result = taskDao.taskDeleteById(lstTask[selectedPosition].id)
                    if (result > 0) {
                        val message = getString(R.string.task_tag_prefix)+"${lstTask[selectedPosition].id}"
                        ReminderScheduler.getInstance(this).cancelByTag(message)
                        lstTask.removeAt(selectedPosition)
                        expiredTaskAdapter.notifyItemRemoved(selectedPosition)
                        // After the removal, the item that moved into this index is redrawn as
                        // well.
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

    override fun onItemClick(position: Int, item: String) {

    }

    override fun onTaskDelete(position: Int, lstTask: MutableList<AllInfoTaskModel>) {
        isDeleteAll = false
        // The position is kept until the user confirms in the dialog.
        selectedPosition = position
        showSimpleDialog(this@ExpiredItemsActivity, this)


    }

    override fun onTaskClick(position: Int) {
        val infoTaskModel = taskDao.getDataById(lstTask[position].id)
        showTaskDetailDialog(this, infoTaskModel)
    }

    override fun onItemLongClick(position: Int, item: String) {
    }

    override fun onTaskLongClick(position: Int) {
    }



    override fun onTaskEdit(position: Int, lstTask: MutableList<AllInfoTaskModel>) {

    }

    override fun onBackPressed() {
        // With search text present, back first clears the search and hides the keyboard. Only a
        // back press with an empty search leaves the screen.
        if (binding.etSearch.text.toString().isEmpty()){
            super.onBackPressed()
            finishActivity(this)
        }else{
            binding.etSearch.text?.clear()
            binding.etSearch.isCursorVisible = false
            hideSoftKeyboard()
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
