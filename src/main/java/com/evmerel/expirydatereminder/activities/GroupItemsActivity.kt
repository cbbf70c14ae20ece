/*
 * Lists the stored groups and lets the user add a new one through a dialog that pairs a name with
 * an icon. Each resume reloads the groups from the task database on an IO coroutine. They are
 * sorted there, then given to a fresh adapter on the main thread. Icon taps in the dialog only
 * preview the choice through pendingIconIndex. The confirm click in onClick copies that choice to
 * selectedIconIndex, checks the name and inserts the group. Tapping a group opens AllItemActivity
 * with its name, icon and id.
 */
package com.evmerel.expirydatereminder.activities

import app.reminder.ui.GroupAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RecyclerFooterBinding
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.GroupItem
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import androidx.appcompat.content.res.AppCompatResources
import listeners.DayItemListener
import listeners.ToolbarConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lists.ListSorter
import com.evmerel.expirydatereminder.R
import utils.ActivityNavigator
import utils.IconResources
import utils.createImagePickerDialog

class GroupItemsActivity :
    BaseActivity<RecyclerFooterBinding>(RecyclerFooterBinding::inflate),
    DayItemListener, View.OnClickListener {

    /**
     * Icon tapped in the open dialog but not yet confirmed. It is seeded from selectedIconIndex
     * when the dialog opens and copied back only on confirm.
     */
    private var pendingIconIndex: Int = 0

    /**
     * Confirmed icon index, passed to the picker as its starting choice. It is reset to 0 after a
     * successful insert or when the dialog is closed with btnGroupDone.
     */
    private var selectedIconIndex = 0
    /**
     * Assigned in initDatabase only when TaskDB returns a database.
     */
    private lateinit var taskDao: TaskDao
    override fun getActivityView(): ToolbarConfig? = null

    /**
     * Open add-group dialog, kept so that icon taps and the confirm click can reach its views. It
     * is set to null after a group is saved.
     */
    private var iconDialog: Dialog? = null
    /**
     * Filled by loadGroups in sorted order. onGroupSelected indexes it by position, so adapter
     * positions must match this sorted list.
     */
    private lateinit var groupList: List<GroupItem>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        loadGroups()
    }

    /**
     * taskDao must be set here before onResume calls loadGroups; onCreate runs first, so it is.
     */
    private fun init() {
        setUpEdgeToEdge()
        setUpToolbar()
        initDatabase()
        bindClickListeners()
    }

    private fun initDatabase() {
        TaskDB.getMyDatabase(this)?.let {
            taskDao = it.getDao()
        }
    }

    private fun setUpToolbar() {
        with(getBinding().statusBinding) {
            root.setBackgroundColor(getColor(R.color.toolbar_background))
            ivRemoveAds.visibility = View.GONE
            ivRate.visibility = View.GONE
            ivBack.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
            }
            tvTitle.text = getString(R.string.groups)
        }
    }

    private fun setUpEdgeToEdge() {
        ActivityNavigator.applyEdgeToEdge(this, getBinding().toolbarBinding.statusBarSpace)
        ActivityNavigator.setUpStatusBar(this)
    }

    private fun bindClickListeners() {
        getBinding().statusBinding.ivBack.setOnClickListener { onBackPressed() }
        getBinding().footerText.setOnClickListener { showAddGroupDialog() }
    }

    /**
     * Restarting the pending choice from the confirmed one means a dialog reopened after a cancel
     * shows the last saved icon. This activity is passed to the picker for its callbacks.
     */
    private fun showAddGroupDialog() {
        pendingIconIndex = selectedIconIndex
        iconDialog = createImagePickerDialog(this, selectedIconIndex, this)?.apply {
            show()
        }
    }



    /**
     * Required by DayItemListener; this screen does nothing with it.
     */
    override fun onDaySelected(index: Int, item: String) {

    }

    /**
     * Finds the drawable named at index in groupIcons and previews it in the dialog's clear_button
     * view. Any exception from the lookup leaves the preview as it was.
     */
    override fun onItemSelected(index: Int, item: String) {
        pendingIconIndex = index

        iconDialog?.let { dialog ->
            try {
                val ivSelected =
                    dialog.findViewById<AppCompatImageView>(R.id.clear_button)
                val resId = resources.getIdentifier(
                    IconResources.groupIcons().get(pendingIconIndex),
                    "drawable",
                    packageName
                )
                ivSelected?.setImageDrawable(AppCompatResources.getDrawable(this, resId))
            } catch (e: Exception) {
                // Looks up the default group icon; the result is not used.
                resources.getIdentifier("ic_gp0", "drawable", packageName)
            }
        }
    }

    /**
     * list_title is the confirm control. A blank name is rejected, as is a name for which
     * getListGroupName returns a non-empty result. In both cases the field is marked and the
     * dialog stays open. The lookup uses lowercased, trimmed text, while the insert keeps the
     * case. For example, " Milk " is checked as "milk" but stored as "Milk".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.list_title -> {
                selectedIconIndex = pendingIconIndex
                iconDialog?.let { dialog ->
                    val edGrName = dialog.findViewById<AppCompatEditText>(R.id.search_input)
                    val name = taskDao.getListGroupName(edGrName?.text.toString().lowercase().trim())
                    // isBlank already covers the empty case; returning here skips the dismiss so
                    // the user can correct the name.
                    if (edGrName?.text.toString().isEmpty() || edGrName?.text.toString().isBlank()) {
                        edGrName?.error = getString(R.string.enter_group_name)
                        edGrName?.setBackgroundResource(R.drawable.bg_input_error)
                        return
                    } else if (name.isNotEmpty()){
                        edGrName?.error = getString(R.string.group_exists)
                        edGrName?.setBackgroundResource(R.drawable.bg_input_error)
                        return

                    } else {
                        edGrName?.setBackgroundResource(R.drawable.bg_input_normal)
                        val iconName=IconResources.groupIcons().get(selectedIconIndex)
                        // Stores the icon by its drawable name rather than a resource id, with 0
                        // as the id of the new row.
                        taskDao.insertGroup(GroupModel(0,iconName,edGrName?.text.toString().trim()))
                    }
                    // Reloading before the dismiss makes the new group appear in the list behind
                    // the closing dialog.
                    loadGroups()
                    iconDialog?.dismiss()
                    iconDialog = null
                    selectedIconIndex = 0
                }
            }

            // Closing without saving drops the icon choice; iconDialog keeps its reference until
            // the next showAddGroupDialog replaces it.
            R.id.btnGroupDone -> {
                selectedIconIndex = 0
                iconDialog?.dismiss()
            }
        }
    }

    /**
     * The name comes from the adapter, while the icon and id are read from groupList at the same
     * position.
     */
    override fun onGroupSelected(index: Int, item: String) {
        startNewActivity(Intent(this, AllItemActivity::class.java).apply {
            putExtra("GROUP_NAME", item)
            putExtra("GROUP_ICON", groupList[index].iconResource)
            putExtra("GROUP_ID", groupList[index].id)

        })
    }


    /**
     * Shows a loading empty state first, then counts and sorts the groups off the main thread.
     * groupList is assigned on Main together with the new adapter, so onGroupSelected reads the
     * list that is on screen. The empty-state text is then switched to the no-groups message with
     * an add-group action.
     */
    private fun loadGroups() {
        getBinding().recyclerView.setEmptyView(getBinding().emptyViewBinding.root)
        getBinding().recyclerView.setEmptyData(getString(R.string.loading), true)
        getBinding().recyclerView.setEmptyViewTextColor(R.color.empty_view_text)
        lifecycleScope.launch(Dispatchers.IO) {
            val groups = ListSorter.sorted(taskDao.groupItemCount())

            withContext(Dispatchers.Main) {
                groupList = groups
                val adapter = GroupAdapter(this@GroupItemsActivity, groupList, this@GroupItemsActivity)

                getBinding().recyclerView.setAdapter(adapter)
                getBinding().recyclerView.setEmptyData(getString(R.string.no_groups), getString(R.string.no_groups_message), getString(R.string.add_group), R.drawable.ic_no_data, false, this@GroupItemsActivity)
                getBinding().recyclerView.setEmptyViewTextColor(R.color.empty_view_text)
            }
        }
    }

    /**
     * The exit transition is applied after the activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityNavigator.applyExitTransition(this)
    }
}
