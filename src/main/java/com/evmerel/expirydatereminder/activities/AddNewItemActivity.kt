/*
 * Collects an item name, expiry date and time, reminder period, group and notes, then saves the
 * item as a TaskModel and schedules its reminder notification. Setup reads the group passed in by
 * the caller and shows tomorrow as the default date; each field opens its own picker dialog, and
 * the Done buttons in those dialogs call back into onClick, which copies the choice onto the
 * labels. saveTask reads every value back from those labels rather than from fields, so the label
 * text formats must stay in step with the parsing there. Saving only runs once notification
 * permission is granted, and both the permission callbacks and the return from system settings
 * re-enter requestNotificationPermission.
 */
package com.evmerel.expirydatereminder.activities

import android.Manifest
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CalendarView
import android.widget.ScrollView
import androidx.appcompat.content.res.AppCompatResources
import com.evmerel.expirydatereminder.R
import app.ui.binding.PageLayoutBinding
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import com.evmerel.expirydatereminder.datalayers.model.TaskModel
import listeners.DayItemListener
import listeners.ToolbarConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.util.Log
import utils.ActivityNavigator
import utils.DateUtils
import utils.IconResources
import utils.PermissionHelper
import utils.createDatePickerDialog
import utils.showGroupDialog
import utils.showReminderDayDialog

class AddNewItemActivity : BaseActivity<PageLayoutBinding>(PageLayoutBinding::inflate),
    DayItemListener, View.OnClickListener{
    /**
     * Assigned in initDao; later methods read it, so it has to be assigned before they run.
     */
    private lateinit var taskDao: TaskDao
    /**
     * Committed list positions for the period and group pickers; they change only when a Done
     * button is pressed.
     */
    private var periodIndex: Int = 0
    private var groupIndex: Int = 0
    /**
     * Row chosen in whichever picker is open; it is committed to periodIndex or groupIndex only by
     * that picker's Done button.
     */
    private var pickedIndex: Int = 0
    private var datePickerDialog: Dialog? = null
    /**
     * Date chosen in the calendar dialog as "d/M/yyyy", copied to the date label when the date
     * Done button is pressed.
     */
    private var selectedDate: String? = null
    private var groupName: String? = null
    private var groupIcon: String? = null
    private var groupId: Int? = null
    /**
     * Shared by the permission request and the settings screen, so both results lead back to
     * requestNotificationPermission.
     */
    private val permissionRequestCode = 123
    private var groupList: MutableList<GroupModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The order matters: loadGroupSelection queries taskDao and reads groupName, so initDao and
     * readIntentExtras must run before it.
     */
    private fun init() {
        setupWindowInsets()
        setUpToolbar()
        initDao()
        readIntentExtras()
        loadGroupSelection()
        setDefaultDate()
        setupClickListeners()
        addNameTextWatcher()
    }

    override fun getActivityView(): ToolbarConfig? = null

    private fun setupWindowInsets() {
        ActivityNavigator.applyEdgeToEdge(this, binding.headerBinding.statusBarSpace)
        ActivityNavigator.setUpStatusBar(this)
    }

    private fun setUpToolbar() {
        binding.footerBinding.root.setBackgroundColor(getColor(R.color.toolbar_background))
        binding.footerBinding.ivRemoveAds.visibility = View.GONE
        binding.footerBinding.ivRate.visibility = View.GONE
        binding.footerBinding.ivBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
        }
        binding.footerBinding.tvTitle.text = getString(R.string.add_new_item)
    }

    private fun initDao() {
        // When getMyDatabase returns null, taskDao stays unassigned and any later read of it
        // throws.
        TaskDB.getMyDatabase(this)?.let {
            taskDao = it.getDao()
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            groupName = it.getString("GROUP_NAME")
            groupIcon = it.getString("GROUP_ICON")
            // Bundle.getInt gives 0 when the key is missing, so groupId is 0 rather than null
            // whenever extras exist without it.
            groupId = it.getInt("GROUP_ID")
        }
    }

    /**
     * Runs only when the caller passed a group name; it shows that group on the label and finds
     * its position in the stored groups for the group picker.
     */
    private fun loadGroupSelection() {
        groupName?.let {
            try {
                groupList = taskDao.getAllGroupList().toMutableList()
                // getIdentifier returns 0 when no drawable has that name.
                val iconResId = resources.getIdentifier(groupIcon, "drawable", packageName)

                binding.titleText.text = it
                binding.moreIcon.setImageDrawable(AppCompatResources.getDrawable(this, iconResId))


                val group = GroupModel(
                    groupId ?: 0,
                    groupIcon ?: "",
                    groupName ?: ""
                )
                Log.d("grpTag", group.toString())
                // indexOf uses GroupModel equality and gives -1 when no stored group equals the
                // one built from the extras.
                groupIndex = groupList.indexOf(group)

            } catch (e: Exception) {
                resources.getIdentifier("ic_gp0", "drawable", packageName)
            }
        }
    }

    private fun setDefaultDate() {
        Calendar.getInstance().apply {
            // Default expiry date is tomorrow
            add(Calendar.DAY_OF_MONTH, 1)
            // Calendar.MONTH is zero-based, hence the +1; the text is unpadded, for example day 5
            // of month 3 gives "5/3/yyyy", and adding one day rolls over into the next month or
            // year where needed.
            selectedDate = "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}"
            binding.subtitleText.text = selectedDate
            binding.timeText.text = getString(R.string.default_time)
        }
    }

    private fun setupClickListeners() {
        binding.actionText.setOnClickListener { requestNotificationPermission() }
        binding.emptyLayout.setOnClickListener { showGroupPicker() }
        binding.hintText.setOnClickListener {
            clearPeriodError()
            showPeriodPicker()
        }
        binding.contentLayout.setOnClickListener { showDatePicker() }
        binding.bottomLayout.setOnClickListener {
            clearDateError()
            showTimePicker()
        }
        binding.footerBinding.ivBack.setOnClickListener { onBackPressed() }
    }

    private fun addNameTextWatcher() {
        binding.keywordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearInputError()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showGroupPicker() {
        if (groupList.isEmpty()) {
            groupList = taskDao.getAllGroupList().toMutableList()
        }
        pickedIndex = groupIndex
        showGroupDialog(groupList, this@AddNewItemActivity, groupIndex, this)
    }

    private fun showPeriodPicker() {
        pickedIndex = periodIndex
        showReminderDayDialog(this@AddNewItemActivity, periodIndex, this)
    }

    private fun showDatePicker() {
        datePickerDialog = this.createDatePickerDialog(this)
        datePickerDialog?.show()

        val calendarView = datePickerDialog?.findViewById<CalendarView>(R.id.calendarView)
        // selectedDate starts at the date shown and changes only when the user moves the
        // calendar, so pressing Done without a change keeps the date shown.
        calendarView?.setOnDateChangeListener { _, year, month, day ->
            selectedDate = "$day/${month + 1}/$year"
        }

        // The label is read after the change listener is attached, so selectedDate is reset to the
        // date shown each time the dialog opens.
        val currentDate = binding.subtitleText.text.toString()
        selectedDate = currentDate
        // The label is unpadded "d/M/yyyy", which the default lenient parsing accepts; parse
        // throws ParseException if the text cannot be read.
        val shownDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(currentDate)
        if (shownDate != null) {
            calendarView?.date = shownDate.time
        }
    }

    private fun showTimePicker() {
        // The dialog opens at the current time, not at the time on the label, and the false
        // argument asks for a 12-hour clock.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        TimePickerDialog(this, { _, hourOfDay, minute ->
            binding.timeText.text = formatTime(hourOfDay, minute)
        }, hour, minute, false).show()
    }

    /**
     * Entry point for the save button and for both permission callbacks. With permission granted
     * it saves; otherwise API 33 and above show the system request, and older versions go straight
     * to the explanation dialog.
     */
    private fun requestNotificationPermission() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            saveTask()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), permissionRequestCode)
            } else {
                showPermissionRationale(permissionRequestCode, getString(R.string.notification_permission_title), getString(R.string.notification_permission_message))
            }
        }
    }

    /**
     * The retry action offers the system request again when a rationale may be shown on API 33 and
     * above, and otherwise sends the user to the app's notification settings.
     */
    private fun showPermissionRationale(code: Int, title: String, message: String) {
        PermissionHelper.dismissDialog()
        PermissionHelper.showPermissionDialog(
            context = this,
            title = title,
            message = message,
            onRetry = { _ ->
                // Without a rationale to show, the permission can only be granted from settings
                if (!PermissionHelper.shouldShowRationale(
                        this,
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
                    )
                ) {
                    openNotificationSettings()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermissionHelper.requestPermissions(
                            this,
                            arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                            code
                        )
                    } else {
                        openNotificationSettings()
                    }
                }
            },
            onDismiss = { _ -> })
    }
    private fun openNotificationSettings() {
        val intent = Intent()
        // Settings.ACTION_APP_NOTIFICATION_SETTINGS is the same
        // "android.settings.APP_NOTIFICATION_SETTINGS" string, so both branches start the same
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        }
        // This key is the value of Settings.EXTRA_APP_PACKAGE; it names the app whose notification
        // settings to open.
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        // Started for a result so that onActivityResult checks the permission again when the user
        // comes back.
        this@AddNewItemActivity.startActivityForResult(intent, permissionRequestCode)
    }


    /**
     * Checks run in order and stop at the first failure: a blank name, then a reminder period
     * longer than the days remaining, then an expiry time already past. Only when all pass is the
     * task inserted and its notification scheduled.
     */
    private fun saveTask() {
        val taskName: CharSequence = binding.keywordInput.text.toString()
        val taskDate = binding.subtitleText.text.toString()
        val taskTime = binding.timeText.text.toString()
        val taskPeriod = binding.hintText.text.toString()
        val taskGroupName = binding.titleText.text.toString()
        val taskNotes = binding.codeInput.text.toString()
        val currentDate = Calendar.getInstance().time
        // This pattern must match the date label ("d/M/yyyy") joined by a space to the time label
        // produced by formatTime ("h : m AM"). Lenient parsing accepts the unpadded day, month and
        // minute. The labels always hold English AM/PM, so they are read in English.
        val expiryDate = SimpleDateFormat("dd/MM/yyyy hh : mm aa", Locale.ENGLISH).parse("$taskDate $taskTime")
        // If parsing yields null, the expiry time becomes 0, which is earlier than now.
        val taskDefaultDate = expiryDate?.time ?: 0L
        // Reminder offset in milliseconds
        val reminderOffset = periodToDays(taskPeriod) * DateUtils.DAY_MILLIS
        // Compared below with the period in days; for example, "One week" needs at least 7
        // remaining days by DateUtils.getRemainingDays.
        val remainingDays = DateUtils.getRemainingDays(taskDefaultDate)
        if (taskName.isEmpty() ||
            taskName.isBlank()) {
            binding.statusText.visibility = View.VISIBLE
            binding.nameText.setTextColor(getColor(R.color.error_color))
            binding.keywordInput.apply {
                setBackgroundResource(R.drawable.bg_input_error)
                requestFocus()
                isFocusableInTouchMode = true
                isCursorVisible = true
            }
            binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
        } else if (remainingDays < periodToDays(taskPeriod)) {
            binding.tipText.visibility = View.VISIBLE
            binding.countText.setTextColor(getColor(R.color.error_color))
            binding.hintText.setBackgroundResource(R.drawable.bg_input_error)
            clearInputError()
        } else if (taskDefaultDate < currentDate.time) {
            binding.priceText.setTextColor(getColor(R.color.error_color))
            binding.noteText.visibility = View.VISIBLE
            binding.bottomLayout.setBackgroundResource(R.drawable.bg_input_error)
            clearInputError()
        } else {
            // The id 0 passed here is replaced by the database, so the notification is scheduled
            // with the id of the last task returned by getAllTask().
            taskDao.insertTask(
                TaskModel(
                    0,
                    taskName.trim().toString(),
                    taskDefaultDate,
                    periodToDays(taskPeriod),
                    taskGroupName,
                    taskNotes.trim().toString(),
                    false,
                    true
                )
            )
            // A period of 0 means the notification delay runs from now to the expiry time itself.
            if (periodToDays(taskPeriod) == 0)
            {
                DateUtils.scheduleNotification(this, taskDefaultDate - currentDate.time, taskDao.getAllTask().last().id)
            } else {
                // The notification fires reminderOffset milliseconds before expiry. For example, "One
                // week" fires 604,800,000 ms before the stored time.
                DateUtils.scheduleNotification(this, (taskDefaultDate - reminderOffset) - currentDate.time, taskDao.getAllTask().last().id)
            }
            clearPeriodError()
            clearDateError()
            finishWithResult()
            clearInputError()
        }
    }

    /**
     * Labels are compared with string resources, so matching follows the current locale; any other
     * text, including the label's initial text, counts as 0 days and means no advance reminder.
     */
    private fun periodToDays(period: String): Int {
        return when (period) {
            getString(R.string.one_day) -> 1
            getString(R.string.two_days) -> 2
            getString(R.string.three_days) -> 3
            getString(R.string.one_week) -> 7
            getString(R.string.two_weeks) -> 14
            getString(R.string.one_month) -> 30
            getString(R.string.two_months) -> 60
            else -> 0
        }
    }

    /**
     * Converts a 24-hour time to the 12-hour label. For example, 0:07 gives "12 : 7 AM", 12:30
     * gives "12 : 30 PM" and 13:05 gives "1 : 5 PM".
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val formattedHour = when {
            hour > 12 -> hour - 12
            hour == 0 -> hour + 12
            else -> hour
        }
        val amPm = if (hour >= 12) "PM" else "AM"
        return "$formattedHour : $minute $amPm"
    }

    private fun finishWithResult() {
        // When opened with the "intentMain" flag, the activity goes on to the list screen;
        // otherwise it returns result code 75 with the id of the last task in getAllTask() to the
        // activity that started it.
        if (intent.getBooleanExtra("intentMain", false)) {
            val intent = Intent(this@AddNewItemActivity, AllItemActivity::class.java).putExtra(
                "isComeFromAddNewItemActivity", true
            )
            startNewActivity(intent)
            finish()
        } else {
            val intent = Intent(this@AddNewItemActivity, AllItemActivity::class.java)
            val currentTask = taskDao.getAllTask().last()
            intent.putExtra("id", currentTask.id)
            setResult(75, intent)
            super.onBackPressed()
        }
        ActivityNavigator.applyExitTransition(this@AddNewItemActivity)
    }

    /**
     * These three reset methods each undo the error styling that saveTask applies for one check:
     * the name, the period or the date and time.
     */
    private fun clearInputError() {
        binding.keywordInput.setBackgroundResource(R.drawable.bg_input_normal)
        binding.statusText.visibility = View.GONE
        binding.nameText.setTextColor(getColor(R.color.text_color))
    }

    private fun clearPeriodError() {
        binding.tipText.visibility = View.GONE
        binding.countText.setTextColor(getColor(R.color.text_color))
        binding.hintText.setBackgroundResource(R.drawable.bg_input_normal)
    }

    private fun clearDateError() {
        binding.priceText.setTextColor(getColor(R.color.text_color))
        binding.noteText.visibility = View.GONE
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_input_normal)
    }

    /**
     * The three Done buttons share pickedIndex. A picker sets it to its current choice when it
     * opens and a tap on a row updates it; a picker's choice is committed only when its own Done
     * button is pressed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPeriodDone -> {
                periodIndex = pickedIndex
                // The chosen entry becomes the period label, which saveTask reads through
                // periodToDays, so entries in this list must equal the period string resources to
                // count as days.
                binding.hintText.text = IconResources.getPeriodList()[periodIndex]
            }
            R.id.btnGroupDone -> {
                groupIndex = pickedIndex
                // groupList holds the groups loaded in loadGroupSelection or showGroupPicker, and
                // pickedIndex indexes into it.
                val groupIconResId = resources.getIdentifier(groupList[groupIndex].iconResource, "drawable", packageName)
                binding.titleText.text = groupList[groupIndex].groupName
                binding.moreIcon.setImageDrawable(AppCompatResources.getDrawable(this, groupIconResId))
            }
            R.id.btnDateDone -> {
                // Acts only while the calendar dialog is open; it is cleared so the next date pick
                // builds a new dialog.
                datePickerDialog?.let {
                    binding.subtitleText.text = selectedDate
                    it.dismiss()
                    datePickerDialog = null
                }
            }
        }
    }

    override fun onItemSelected(index: Int, iconResId: String) {
    }

    /**
     * Records a tapped row only; nothing is shown until btnGroupDone is pressed.
     */
    override fun onGroupSelected(index: Int, iconResId: String) {
        pickedIndex = index
    }

    override fun onDaySelected(index: Int, iconResId: String) {
        pickedIndex = index
    }

    /**
     * Coming back from the notification settings screen runs the permission check again, which
     * saves the task if notifications are now allowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseActivity.setOpenedExternally(false)
        if (requestCode == permissionRequestCode) {
            requestNotificationPermission()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as when the request is cancelled, is ignored, so no save
        // happens and no dialog is shown.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveTask()
            } else {
                // On denial the explanation dialog appears, and its retry action may request again
                // or open settings, leading back here or to onActivityResult.
                showPermissionRationale(requestCode, getString(R.string.notification_permission_title), getString(R.string.notification_permission_message))
            }
        }
    }

}
