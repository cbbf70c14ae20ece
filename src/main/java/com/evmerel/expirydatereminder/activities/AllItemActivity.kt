/*
 * Shows a list of tasks, either every task or those of one group, and lets the user search, sort,
 * select and delete them and add new ones. loadTasks reads tasks from TaskDao on the IO
 * dispatcher, reverses them into allTasks and hands them to a new TaskListAdapter on the main
 * thread. While the search box holds text, adapter positions index filteredTasks; otherwise they
 * index allTasks. A long press enters selection mode, and selectionMode, selectedCount and
 * allSelected together decide which toolbar controls are visible. Deleting shows a dialog via
 * showSimpleDialog; deleteItem runs when onClick receives R.id.btnDelete, and bulkDelete decides
 * whether it removes the selected tasks or the single row at selectedPosition.
 */
package com.evmerel.expirydatereminder.activities

import app.reminder.ui.TaskListAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import app.ui.binding.RecyclerPageBinding
import listeners.DayItemListener
import listeners.TaskItemListener
import listeners.ToolbarConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.work.WorkManager
import com.evmerel.expirydatereminder.R
import utils.ActivityNavigator
import utils.IconResources
import utils.hideKeyboard
import utils.showFilterDialog
import utils.showSimpleDialog
import utils.showTaskDetailDialog
import java.util.Locale

/**
 * Row callbacks (click, long click, notify, delete) come in through TaskItemListener. View clicks
 * for add, delete-confirm and sort-apply arrive in onClick. Picker choices arrive in
 * onItemSelected.
 */
class AllItemActivity : BaseActivity<RecyclerPageBinding>(RecyclerPageBinding::inflate), TaskItemListener,
    View.OnClickListener, DayItemListener {

    /**
     * Assigned only in initDatabase, and only when getMyDatabase returns non-null; any use before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var taskDao: TaskDao

    /**
     * Replaced as a whole in loadTasks, so later code must read the field rather than keep an old
     * reference. handleAddItemResult inserts at index 0, so new tasks appear first.
     */
    private var allTasks: MutableList<AllInfoTaskModel> = mutableListOf()

    /**
     * An empty placeholder adapter; loadTasks swaps in a real adapter once the query finishes, so
     * calls made earlier reach this placeholder.
     */
    private var adapter = TaskListAdapter()

    /**
     * A non-null groupName switches loadTasks to the group query and changes the toolbar title.
     */
    private var groupName: String? = null
    private var groupIcon: String? = null
    private var groupId: Int? = null

    /**
     * These two flags and addedNewItem are read only by onBackPressed, to decide whether the exit
     * ad is shown.
     */
    private var comeFromMainActivity: Boolean = false
    private var comeFromAddNewActivity: Boolean = false
    private var addedNewItem: Boolean = false
    /**
     * Set by onDeleteClick. It indexes filteredTasks or allTasks depending on whether the search
     * box holds text when deleteItem runs.
     */
    private var selectedPosition = 0
    /**
     * Counts the tasks toggled on: it goes up and down one per toggle, select-all sets it to
     * allTasks.size, and clearing sets it to 0.
     */
    private var selectedCount: Int = 0
    private var selectionMode: Boolean = false
    private var allSelected: Boolean = false
    /**
     * -1 means no sort option has been picked yet, so the apply button does nothing.
     */
    private var selectedSortIndex = -1
    /**
     * Holds the matches from the last filterItems call; it is cleared when nothing matches.
     */
    private var filteredTasks: MutableList<AllInfoTaskModel> = mutableListOf()

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private val addItemLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAddItemResult(result)
        }

    /**
     * The show branch sets the base layout, and then selectedCount overrides it. A count of 1
     * always shows the selection controls. A count of 0 always restores the normal toolbar and
     * switches the adapter out of selection mode. For example, show=false with selectedCount 1
     * still ends with the select-all box and the delete button visible. Any other count keeps
     * whatever the show branch chose.
     */
    private fun updateToolbarForSelection(show: Boolean) {
        if (show) {
            binding.statusBinding.selectAllCheckBox.visibility = View.VISIBLE
            binding.statusBinding.deleteSelectedButton.visibility = View.VISIBLE
            binding.statusBinding.iconButton.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        } else {
            binding.statusBinding.selectAllCheckBox.visibility = View.GONE
            binding.statusBinding.deleteSelectedButton.visibility = View.GONE
            binding.statusBinding.iconButton.visibility = View.VISIBLE
            if (binding.searchInput.text.toString().isNotEmpty()){
                binding.titleText.visibility = View.GONE
            }else{
                binding.titleText.visibility = View.VISIBLE
            }
        }
        when (selectedCount) {
            1 -> {
                binding.statusBinding.selectAllCheckBox.visibility = View.VISIBLE
                binding.statusBinding.deleteSelectedButton.visibility = View.VISIBLE
                binding.statusBinding.iconButton.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }

            0 -> {
                adapter.setSelectionMode(false)
                binding.statusBinding.selectAllCheckBox.visibility = View.GONE
                binding.statusBinding.deleteSelectedButton.visibility = View.GONE
                binding.statusBinding.iconButton.visibility = View.VISIBLE
                if (binding.searchInput.text.toString().isNotEmpty()){
                    binding.titleText.visibility = View.GONE
                }else{
                    binding.titleText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only result code 75 with a data Intent is handled. The "id" extra (default 0) is loaded
     * through taskDao on the main thread and put at the top of allTasks. Setting addedNewItem
     * suppresses the exit ad in onBackPressed.
     */
    private fun handleAddItemResult(result: ActivityResult) {
        if (result.resultCode == 75) {
            val data: Intent? = result.data
            if (data != null) {
                val taskId = data.getIntExtra("id", 0)
                val newTask = taskDao.getDataById(taskId)
                addedNewItem = true
                allTasks.add(0, newTask)
                adapter.updateTasks(allTasks)
                updateEmptyState()
            }
        }
    }

    private fun initDatabase() {
        TaskDB.getMyDatabase(this)?.let {
            taskDao = it.getDao()
        }
    }

    /**
     * bulkDelete picks the path. Every successful delete also cancels the WorkManager work tagged
     * with task_tag_prefix plus the task id.
     */
    private fun deleteItem() {
        if (bulkDelete) {

            deleteSelectedItems()

            updateEmptyState()

        } else {
            if (binding.searchInput.text.toString().isNotEmpty()){
                // During a search, selectedPosition indexes filteredTasks, so the database id is
                // taken from that list.
                val status = taskDao.taskDeleteById(filteredTasks.get(selectedPosition).id)
                if (status > 0) {
                    // Removes the allTasks entry equal to a copy of the filtered task, so both
                    // lists drop the same task.
                    allTasks.remove(filteredTasks.get(selectedPosition).copy())
                    val tag = getString(R.string.task_tag_prefix) + filteredTasks.get(selectedPosition).id.toString()
                    WorkManager.getInstance(this).cancelAllWorkByTag(tag)

                    filteredTasks.removeAt(selectedPosition)
                    adapter.notifyItemRemoved(selectedPosition)
                    adapter.notifyItemChanged(selectedPosition)

                }
                if (filteredTasks.isEmpty()){
                    binding.titleText.visibility = View.GONE
                }else{
                    binding.titleText.visibility = View.VISIBLE
                }
            }else{

                if (filteredTasks.isNotEmpty()) {
                    // Keeps filteredTasks free of the entry being deleted from allTasks at this
                    // position.
                    filteredTasks.remove(allTasks.get(selectedPosition))
                }
                val status = taskDao.taskDeleteById(allTasks.get(selectedPosition).id)
                if (status > 0) {
                    // The tag is built before removeAt, because removing the row shifts
                    // selectedPosition onto the next task.
                    val tag = getString(R.string.task_tag_prefix) + allTasks.get(selectedPosition).id.toString()
                    WorkManager.getInstance(this).cancelAllWorkByTag(tag)
                    allTasks.removeAt(selectedPosition)
                    adapter.notifyItemRemoved(selectedPosition)
                    adapter.notifyItemChanged(selectedPosition)
                }
            }

            updateEmptyState()
        }
        if (allTasks.isEmpty()){
            binding.titleText.visibility = View.GONE
        }
        // When the box held text, clearing it fires the text watcher, so filterItems runs with an
        // empty string and the adapter goes back to showing allTasks.
        binding.searchInput.text?.clear()
    }

    /**
     * Loads a banner ad into the toolbar's adContainer and preloads another ad.
     */
    private fun setupAds() {
        ActivityNavigator.loadBannerAd(this, binding.toolbarBinding.adContainer)
        ActivityNavigator.preloadAd(this)

    }

    /**
     * Order matters: taskDao must exist, and groupName must be read, before loadTasks and
     * setUpToolbar use them.
     */
    private fun init() {
        setupAds()
        initDatabase()
        readIntentExtras()
        loadTasks()
        setUpToolbar()
        setupClickListeners()
        setupSearchWatcher()
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so groupId is null only when the Intent has no
     * extras at all.
     */
    private fun readIntentExtras() {
        with(intent.extras) {
            groupName = this?.getString("GROUP_NAME")
            groupIcon = this?.getString("GROUP_ICON")
            groupId = this?.getInt("GROUP_ID")
        }

        comeFromMainActivity = intent.getBooleanExtra("isComeFromMainActivity", false)
        comeFromAddNewActivity = intent.getBooleanExtra("isComeFromAddNewItemActivity", false)
    }

    /**
     * A "loading" empty view is shown first. The query runs on the IO dispatcher, and all view and
     * adapter work is posted back to the main thread.
     */
    private fun loadTasks() {
        binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
        binding.recyclerView.setEmptyData(
            getString(R.string.loading),
            true
        )
        binding.recyclerView.setEmptyViewTextColor(R.color.empty_view_text)

        lifecycleScope.launch(Dispatchers.IO) {
            allTasks = if (groupName != null) {
                taskDao.getAllGroupTask(groupName).toMutableList()

            } else {
                taskDao.getAllTaskInfo().toMutableList()
            }

            withContext(Dispatchers.Main) {
                updateEmptyState()
                // The reversal happens before the adapter is built, so the first row is the last
                // task the DAO returned.
                allTasks.reverse()
                adapter = TaskListAdapter(this@AllItemActivity, allTasks, this@AllItemActivity)

                binding.recyclerView.adapter = adapter

                binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
                // The empty view is switched from "loading" to the no-items message with an add
                // button. This activity is passed as its listener.
                binding.recyclerView.setEmptyData(
                    getString(R.string.no_items),
                    getString(R.string.empty_description),
                    getString(R.string.add_item),
                    R.drawable.ic_no_data,
                    false,
                    this@AllItemActivity
                )
                binding.recyclerView.setEmptyViewTextColor(R.color.empty_view_text)
            }
        }
    }

    /**
     * Group extras are forwarded only in group view; the result comes back through
     * addItemLauncher.
     */
    private fun openAddNewItem() {
        val intent = Intent(this, AddNewItemActivity::class.java)

        if (groupName != null) {
            intent.putExtra("GROUP_NAME", groupName)
            intent.putExtra("GROUP_ICON", groupIcon)
            intent.putExtra("GROUP_ID", groupId)
        }
        addItemLauncher.launch(intent)
    }

    /**
     * The list is refiltered on every text change, including the one caused by clearing the box.
     */
    private fun setupSearchWatcher() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterItems(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.searchInput.addTextChangedListener(textWatcher)
    }

    private fun setupClickListeners() {
        binding.statusBinding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.statusBinding.iconButton.setOnClickListener { onIconClicked(it) }
        binding.searchInput.setOnClickListener { onSearchClicked(it) }
        // Tapping the title text opens the add screen.
        binding.titleText.setOnClickListener { onAddClicked(it) }
        binding.statusBinding.selectAllCheckBox.setOnClickListener { onSelectAllClicked(it) }
        binding.statusBinding.deleteSelectedButton.setOnClickListener { onDeleteSelectedClicked(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onIconClicked(view: View) {
        showSortPicker()
    }

    private fun onSearchClicked(view: View) {
        // The cursor is hidden again by onBackPressed and onItemLongClick.
        binding.searchInput.isCursorVisible = true
    }

    private fun onAddClicked(view: View) {
        // Selection is cleared first, so rows aren't still marked when the add screen returns.
        clearSelection()
        openAddNewItem()
    }

    private fun onSelectAllClicked(view: View) {
        toggleSelectAll()
    }

    private fun onDeleteSelectedClicked(view: View) {
        // Setting bulkDelete before the dialog makes the confirmation delete every selected task
        // instead of one row.
        bulkDelete = true
        showSimpleDialog(this)
    }

    private fun setUpToolbar() {
        binding.statusBinding.root.setBackgroundColor(getColor(R.color.toolbar_background))
        binding.statusBinding.ivRemoveAds.visibility = View.GONE
        binding.statusBinding.ivRate.visibility = View.GONE
        binding.statusBinding.iconButton.visibility = View.VISIBLE
        binding.statusBinding.ivBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)

        }
        // With groupName "Food", the title is "Food" followed by a space and the items string.
        binding.statusBinding.tvTitle.text = if (groupName != null) {
            String.format("%s %s", groupName, getString(R.string.items))
        } else {
            getString(R.string.all_items)
        }
    }

    /**
     * Matching is a case-insensitive substring test using Locale.ROOT; for example, "MIL" matches
     * "Milk". An empty text matches every task, and in that case the adapter is given allTasks
     * itself rather than the copy.
     */
    private fun filterItems(text: String) {
        val matchingTasks = ArrayList<AllInfoTaskModel>()
        for (task in allTasks) {
            if (task.itemName.lowercase(Locale.ROOT)
                    .contains(text.lowercase(Locale.ROOT))
            ) {
                matchingTasks.add(task)
            }
        }

        if (matchingTasks.isNotEmpty()) {
            adapter.setFilteredList(if (text.isEmpty()) allTasks else matchingTasks)
            filteredTasks = matchingTasks
        } else {
            // Clear filtered tasks here
            filteredTasks.clear()

            adapter.setFilteredList(matchingTasks)
            binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
            binding.recyclerView.setEmptyData(
                getString(R.string.no_search_result),
                getString(R.string.empty_description), R.drawable.ic_no_data,
                false
            )
            binding.titleText.visibility = View.GONE
            binding.recyclerView.setEmptyViewTextColor(R.color.empty_view_text)

        }

        // The add title stays hidden while searching or selecting.
        if (binding.searchInput.text.toString().isNotEmpty()){
            binding.titleText.visibility = View.GONE
        }else{

            if (selectionMode) {
                binding.titleText.visibility = View.GONE
            }else{
                binding.titleText.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Set to true by the delete-selected button and to false by a row's delete, just before the
     * confirmation dialog opens.
     */
    private var bulkDelete = false

    /**
     * This only acts in selection mode; otherwise it unchecks the box. A checked box marks every
     * task and sets selectedCount to allTasks.size, for example 5 for five tasks. An unchecked box
     * sets the count to 0, leaves selection mode and restores the normal toolbar.
     */
    private fun toggleSelectAll() {
        if (selectionMode) {
            allSelected = binding.statusBinding.selectAllCheckBox.isChecked
            selectedCount = when (allSelected) {
                true -> allTasks.size
                else -> {
                    adapter.setSelectionMode(false)
                    binding.statusBinding.selectAllCheckBox.visibility = View.GONE
                    binding.statusBinding.deleteSelectedButton.visibility = View.GONE
                    binding.statusBinding.iconButton.visibility = View.VISIBLE
                    if (binding.searchInput.text.toString().isNotEmpty()){
                        binding.titleText.visibility = View.GONE
                    }else{
                        binding.titleText.visibility = View.VISIBLE
                    }
                    0
                }
            }

            if (selectedCount == 0) {
                selectionMode = false
            }


            allTasks.forEach { it.isSelected = allSelected }

            adapter.notifyDataSetChanged()
        } else {
            binding.statusBinding.selectAllCheckBox.isChecked = false
        }
    }

    /**
     * It works from a snapshot of the selected tasks and does nothing if none are selected.
     */
    private fun deleteSelectedItems() {

        val selectedItems = allTasks.filter { it.isSelected }

        if (selectedItems.isNotEmpty()) {
            // Reset the selection state, hide the 'Select All' checkbox and delete button, and show the icon button
            allSelected = false
            selectedCount = 0
            selectionMode = false
            binding.statusBinding.selectAllCheckBox.isChecked = false
            binding.statusBinding.deleteSelectedButton.visibility = View.GONE
            binding.statusBinding.selectAllCheckBox.visibility = View.GONE
            binding.statusBinding.iconButton.visibility = View.VISIBLE

            // Delete each selected item from the database and cancel what was scheduled under its tag
            selectedItems.forEach { item ->
                val tag = getString(R.string.task_tag_prefix) + item.id.toString()
                taskDao.taskDeleteById(item.id)
                WorkManager.getInstance(this).cancelAllWorkByTag(tag)
            }

            // Disable selection mode in the adapter and update all tasks
            adapter.setSelectionMode(false)
            // removeAll runs after the loop, so the snapshot's items are still in allTasks while
            // they are being deleted.
            allTasks.removeAll(selectedItems)
            adapter.updateTasks(allTasks)
        }
    }

    /**
     * Resets every selection flag and unmarks all tasks, then restores the normal toolbar.
     */
    private fun clearSelection() {
        selectedCount = 0
        selectionMode = false
        allSelected = false
        adapter.setSelectionMode(false)
        allTasks.forEach { it.isSelected = allSelected }
        adapter.updateTasks(allTasks)
        updateToolbarForSelection(false)
    }

    /**
     * The dialog receives the current selectedSortIndex, which is -1 before any pick. The choice
     * returns through onItemSelected and is applied on btnApply.
     */
    private fun showSortPicker() {
        showFilterDialog(
            IconResources.getSortOptions().toList(),
            this,
            selectedSortIndex,
            this
        )
    }

    /**
     * With tasks present, search and sort are shown. With none, both are hidden, the search text
     * is cleared, and the empty view offers an add button.
     */
    private fun updateEmptyState() {
        if (allTasks.size > 0) {
            if (binding.searchInput.text.toString().isNotEmpty()){
                binding.titleText.visibility = View.GONE
            }else{
                binding.titleText.visibility = View.VISIBLE
            }

            binding.statusBinding.iconButton.visibility = View.VISIBLE
            binding.searchInput.visibility = View.VISIBLE

        } else {
            binding.titleText.visibility = View.GONE
            binding.statusBinding.iconButton.visibility = View.GONE
            binding.searchInput.visibility = View.GONE
            binding.searchInput.text?.clear()
            binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
            binding.recyclerView.setEmptyData(
                getString(R.string.no_items),
                getString(R.string.empty_description),
                getString(
                    R.string.add_item
                ),
                R.drawable.ic_no_data,
                false,
                this
            )
            binding.recyclerView.setEmptyViewTextColor(R.color.empty_view_text)

        }
    }

    /**
     * In selection mode, a tap toggles the row. The select-all box is checked only when
     * selectedCount equals allTasks.size; for example, three tasks with the third now selected
     * checks it. When the count reaches 0, selection mode ends.
     */
    override fun onItemClick(position: Int) {
        if (selectionMode) {
            val item = if (binding.searchInput.text.toString().isNotEmpty()) {
                filteredTasks[position]
            } else {
                allTasks[position]
            }
            item.isSelected = !item.isSelected
            selectedCount += if (item.isSelected) 1 else -1

            binding.statusBinding.selectAllCheckBox.isChecked = selectedCount == allTasks.size

            adapter.notifyItemChanged(position)
            updateToolbarForSelection(true)

            if (selectedCount == 0) {
                item.isSelected = false
                selectionMode = false
                updateToolbarForSelection(false)
                adapter.notifyDataSetChanged()
            }

        } else {
            // While searching, the positions refer to the filtered list
            val clickedTask = if (binding.searchInput.text.toString().isNotEmpty()) {
                filteredTasks[position]
            } else {
                allTasks[position]
            }
            // The detail dialog shows a fresh copy read from taskDao, not the list item.
            val taskDetail = taskDao.getDataById(clickedTask.id)
            showTaskDetailDialog(taskDetail)
        }
    }

    /**
     * This only starts selection mode; long presses already in selection mode are ignored. The row
     * is taken from filteredTasks if searching. The search box is then cleared, so later positions
     * index allTasks again.
     */
    override fun onItemLongClick(position: Int) {
        if (!selectionMode) {
            val item = if (binding.searchInput.text.toString().isNotEmpty()) {
                hideKeyboard(this)
                filteredTasks[position]
            } else {
                allTasks[position]
            }
            selectionMode = true
            item.isSelected = !item.isSelected
            selectedCount += if (item.isSelected) 1 else -1
            if (selectedCount == 0) {
                item.isSelected = false
            }
            binding.statusBinding.selectAllCheckBox.isChecked = selectedCount == allTasks.size
            adapter.notifyItemChanged(position)
            updateToolbarForSelection(true)
            binding.searchInput.text?.clear()
            binding.searchInput.isCursorVisible = false
            val data = ArrayList<AllInfoTaskModel>()
            allTasks.forEach {
                if (it.isSelected) {
                    data.add(it)
                }
            }
            if (data.isNotEmpty()) {
                // The list scrolls to the first selected task, found in allTasks by equality with
                // a copy.
                binding.recyclerView.scrollToPosition(allTasks.indexOf(data[0].copy()))
            }
        }
    }

    /**
     * Flips notify in the database and on the adapter's item; no adapter refresh is triggered
     * here.
     */
    override fun onNotifyClick(position: Int, taskList: List<AllInfoTaskModel>) {
        val item = taskList[position]
        if (item.notify) {
            taskDao.taskNotifyUpdate(item.id, false)
            item.notify = false
        } else {
            taskDao.taskNotifyUpdate(item.id, true)
            item.notify = true
        }
    }

    /**
     * Only the position is recorded; deleteItem reads the task from this activity's own lists, not
     * from taskList.
     */
    override fun onDeleteClick(position: Int, taskList: List<AllInfoTaskModel>) {
        bulkDelete = false
        selectedPosition = position
        showSimpleDialog(this)
    }

    /**
     * These ids belong to views set up elsewhere that pass this activity as their click listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddNewItem -> {
                openAddNewItem()
            }

            R.id.btnDelete -> {
                deleteItem()
            }

            R.id.btnApply -> {
                // Sorting needs a sort option chosen through onItemSelected first.
                if (selectedSortIndex >= 0) {
                    adapter.sortTasks(IconResources.getSortOptions()[selectedSortIndex])
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs after super.onCreate, because it uses binding.
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getActivityView(): ToolbarConfig? = null

    /**
     * This only records the pick; sorting waits for btnApply.
     */
    override fun onItemSelected(position: Int, item: String) {
        selectedSortIndex = position
    }

    override fun onGroupSelected(position: Int, item: String) {
    }

    override fun onDaySelected(position: Int, item: String) {
    }

    /**
     * There are three cases. With search text, the box is cleared and the keyboard hidden, and the
     * activity stays open. With a selection, every marked task is unmarked and the normal toolbar
     * restored. Otherwise the exit ad is shown only when the screen was opened from the main
     * screen, not from the add screen, and no task was added here; then the activity closes.
     */
    override fun onBackPressed() {

        if (binding.searchInput.text.toString().isEmpty()) {
            val selectedTaskList = ArrayList<AllInfoTaskModel>()
            allTasks.forEach {
                if (it.isSelected){
                    selectedTaskList.add(it)
                }
            }
            if (selectedCount != 0) {
                selectedCount = 0
                selectionMode = false
                adapter.setSelectionMode(false)
                selectedTaskList.forEach {
                    // Flipping isSelected on tasks that are all selected sets each of them to
                    // false.
                    it.isSelected = !it.isSelected
                }
                adapter.updateTasks(allTasks)
                binding.statusBinding.deleteSelectedButton.visibility = View.GONE
                binding.statusBinding.selectAllCheckBox.visibility = View.GONE
                binding.statusBinding.iconButton.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
            } else {
                if (comeFromMainActivity && !comeFromAddNewActivity && !addedNewItem) {
                    ActivityNavigator.showAdOnExit(this)
                }
                super.onBackPressed()
            }
        } else {
            adapter.notifyDataSetChanged()
            binding.searchInput.text?.clear()
            binding.searchInput.isCursorVisible = false
            hideKeyboard(this)
        }
    }
}
