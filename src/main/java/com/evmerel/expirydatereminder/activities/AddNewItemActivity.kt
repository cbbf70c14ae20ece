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
import com.evmerel.expirydatereminder.databinding.ActivityAddNewItemBinding
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import com.evmerel.expirydatereminder.datalayers.model.TaskModel
import interfaces.DayItemListener
import interfaces.ToolbarConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import logger.Logger
import utils.ActivityNavigator
import utils.DateUtils
import utils.IconResources
import utils.PermissionHelper
import utils.createDatePickerDialog
import utils.showGroupDialog
import utils.showIconDialog

class AddNewItemActivity : BaseActivity<ActivityAddNewItemBinding>(ActivityAddNewItemBinding::inflate),
    DayItemListener, View.OnClickListener{
    private lateinit var taskDao: TaskDao
    private var periodIndex: Int = 0
    private var groupIndex: Int = 0
    private var pickedIndex: Int = 0
    private var datePickerDialog: Dialog? = null
    private var selectedDate: String? = null
    private var groupName: String? = null
    private var groupIcon: String? = null
    private var groupId: Int? = null
    private val permissionRequestCode = 123
    private var groupList: MutableList<GroupModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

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

    override fun createPresenter(): ToolbarConfig? = null

    private fun setupWindowInsets() {
        ActivityNavigator.setupLayout(this, binding.includeLayout.container)
        ActivityNavigator.setupWindow(this)
    }

    private fun setUpToolbar() {
        binding.toolbar.root.setBackgroundColor(getColor(R.color.toolbar_color))
        binding.toolbar.ivFirstAction.visibility = View.GONE
        binding.toolbar.ivSecondAction.visibility = View.GONE
        binding.toolbar.ivBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
        }
        binding.toolbar.tvTitle.text = getString(R.string.add_new_item)
    }

    private fun initDao() {
        TaskDB.getMyDatabase(this)?.let {
            taskDao = it.getDao()
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            groupName = it.getString("GROUP_NAME")
            groupIcon = it.getString("GROUP_ICON")
            // getInt yields 0 when the extra is absent.
            groupId = it.getInt("GROUP_ID")
        }
    }

    private fun loadGroupSelection() {
        groupName?.let {
            try {
                groupList = taskDao.getAllGroupList().toMutableList()
                // getIdentifier returns 0 when no drawable has that name.
                val iconResId = resources.getIdentifier(groupIcon, "drawable", packageName)

                binding.tvGroupName.text = it
                binding.ivGroupIcon.setImageDrawable(AppCompatResources.getDrawable(this, iconResId))


                val group = GroupModel(
                    groupId ?: 0,
                    groupIcon ?: "",
                    groupName ?: ""
                )
                Logger.log("grpTag", group.toString())
                // indexOf gives -1 when no loaded group equals the one built from the extras.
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
            // Calendar.MONTH is zero-based, hence the +1. Day and month are not padded, which is
            // the same shape the date picker writes.
            selectedDate = "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}"
            binding.tvDate.text = selectedDate
            binding.tvTime.text = getString(R.string.default_time)
        }
    }

    private fun setupClickListeners() {
        binding.btnSave.setOnClickListener { requestNotificationPermission() }
        binding.llGroup.setOnClickListener { showGroupPicker() }
        binding.tvReminder.setOnClickListener {
            clearPeriodError()
            showPeriodPicker()
        }
        binding.llDate.setOnClickListener { showDatePicker() }
        binding.llTime.setOnClickListener {
            clearDateError()
            showTimePicker()
        }
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
    }

    private fun addNameTextWatcher() {
        binding.etItemName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearInputError()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showGroupPicker() {
        // The list is empty here when no GROUP_NAME extra was passed, because loadGroupSelection
        // then skips loading it.
        if (groupList.isEmpty()) {
            groupList = taskDao.getAllGroupList().toMutableList()
        }
        showGroupDialog(this@AddNewItemActivity, groupList, this@AddNewItemActivity, groupIndex, this)
    }

    private fun showPeriodPicker() {
        showIconDialog(this@AddNewItemActivity, this@AddNewItemActivity, periodIndex, this)
    }

    private fun showDatePicker() {
        datePickerDialog = this.createDatePickerDialog(this)
        datePickerDialog?.show()

        val dateTv = datePickerDialog?.findViewById<CalendarView>(R.id.calendarView)
        // selectedDate changes only when the user moves the calendar, so pressing Done without a
        // change keeps the previous value.
        dateTv?.setOnDateChangeListener { _, year, month, day ->
            selectedDate = "$day/${month + 1}/$year"
        }

        val currentDate = binding.tvDate.text.toString()
        // The current label is parsed back so the calendar opens on the date already shown.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(currentDate)
        if (dateFormat != null) {
            dateTv?.date = dateFormat.time
        }
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        TimePickerDialog(this, { _, hourOfDay, minute ->
            binding.tvTime.text = formatTime(hourOfDay, minute)
        }, hour, minute, false).show()
    }

    private fun requestNotificationPermission() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            saveTask()
        } else {
            // The runtime request exists only from API 33. On older versions, a denied state can
            // only be changed from the notification settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), permissionRequestCode)
            } else {
                showPermissionRationale(permissionRequestCode, getString(R.string.notification_permission_title), getString(R.string.notification_permission_message))
            }
        }
    }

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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
        } else {
            // This literal is the same action string, used where the constant is unavailable.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        }
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        // The permission request code is reused so that returning from settings re-runs the check
        // in onActivityResult.
        this@AddNewItemActivity.startActivityForResult(intent, permissionRequestCode)
    }


    private fun saveTask() {
        val taskName: CharSequence = binding.etItemName.text.toString()
        val taskDate = binding.tvDate.text.toString()
        val taskTime = binding.tvTime.text.toString()
        val taskPeriod = binding.tvReminder.text.toString()
        val taskGroupName = binding.tvGroupName.text.toString()
        val taskNotes = binding.etNotes.text.toString()
        val currentDate = Calendar.getInstance().time
        // This pattern must match the date label ("d/M/yyyy") joined by a space to the time label
        // produced by formatTime ("h : m AM"). Lenient parsing accepts the unpadded day, month and
        // minute.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy hh : mm aa", Locale.getDefault()).parse("$taskDate $taskTime")
        val taskDefaultDate = dateFormat?.time ?: 0L
        // Reminder offset in milliseconds
        val dateTime = periodToDays(taskPeriod) * 86400000L
        val remainDate = DateUtils.getRemainingDays(taskDefaultDate)
        if (taskName.isEmpty() ||
            taskName.isBlank()) {
            binding.tvItemNameError.visibility = View.VISIBLE
            binding.tvItemNameLabel.setTextColor(getColor(R.color.error_color))
            binding.etItemName.apply {
                setBackgroundResource(R.drawable.bg_input_error)
                requestFocus()
                isFocusableInTouchMode = true
                isCursorVisible = true
            }
            binding.svMain.fullScroll(ScrollView.FOCUS_UP)
        } else if (remainDate < periodToDays(taskPeriod)) {
            binding.tvReminderError.visibility = View.VISIBLE
            binding.tvReminderLabel.setTextColor(getColor(R.color.error_color))
            binding.tvReminder.setBackgroundResource(R.drawable.bg_input_error)
            clearInputError()
        } else if (taskDefaultDate < currentDate.time) {
            binding.tvTimeLabel.setTextColor(getColor(R.color.error_color))
            binding.tvTimeError.visibility = View.VISIBLE
            binding.llTime.setBackgroundResource(R.drawable.bg_input_error)
            clearInputError()
        } else {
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
            if (periodToDays(taskPeriod) == 0)
            {
                // With no lead period, the delay runs from now to the expiry moment itself. The id
                // is read after the insert because the new row is taken to be the last one
                // returned by getAllTask().
                DateUtils.scheduleNotification(this, taskDefaultDate - currentDate.time, taskDao.getAllTask().last().id)
            } else {
                // The notification fires dateTime milliseconds before expiry. For example, "One
                // week" fires 604,800,000 ms before the stored time.
                DateUtils.scheduleNotification(this, (taskDefaultDate - dateTime) - currentDate.time, taskDao.getAllTask().last().id)
            }
            clearPeriodError()
            clearDateError()
            finishWithResult()
            clearInputError()
        }
    }

    /**
     * Matching is against the localized display strings. Any other text, including the reminder's
     * initial label, maps to 0, which means notify at expiry.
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
     * Converts a 24-hour value to 12-hour. 0 → "12 : 0 AM", 12 → "12 : 0 PM", 13 → "1 : 0 PM".
     * Minutes are not zero-padded, so 9:05 gives "9 : 5 AM". This output must stay parseable by
     * the pattern in saveTask.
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
        // When launched with "intentMain", a fresh AllItemActivity is opened. Otherwise the caller
        // receives result code 75 with the new task's id.
        if (intent.getBooleanExtra("intentMain", false)) {
            val intent = Intent(this@AddNewItemActivity, AllItemActivity::class.java).putExtra(
                "isComeFromAddNewItemActivity", true
            )
            launchActivity(intent)
            finish()
        } else {
            val intent = Intent(this@AddNewItemActivity, AllItemActivity::class.java)
            val currentTask = taskDao.getAllTask().last()
            intent.putExtra("id", currentTask.id)
            // The id comes from the last task, which relies on the insert in saveTask having just
            // happened.
            setResult(75, intent)
            super.onBackPressed()
        }
        ActivityNavigator.applyTransition(this@AddNewItemActivity)
    }

    private fun clearInputError() {
        binding.etItemName.setBackgroundResource(R.drawable.bg_input_normal)
        binding.tvItemNameError.visibility = View.GONE
        binding.tvItemNameLabel.setTextColor(getColor(R.color.text_color))
    }

    private fun clearPeriodError() {
        binding.tvReminderError.visibility = View.GONE
        binding.tvReminderLabel.setTextColor(getColor(R.color.text_color))
        binding.tvReminder.setBackgroundResource(R.drawable.bg_input_normal)
    }

    private fun clearDateError() {
        binding.tvTimeLabel.setTextColor(getColor(R.color.text_color))
        binding.tvTimeError.visibility = View.GONE
        binding.llTime.setBackgroundResource(R.drawable.bg_input_normal)
    }

    /**
     * The three Done buttons share pickedIndex. The highlight and dismiss callbacks update it, and
     * a picker's choice is committed only when its own Done button is pressed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPeriodDone -> {
                periodIndex = pickedIndex
                binding.tvReminder.text = IconResources.getPeriodList()[periodIndex]
            }
            R.id.btnGroupDone -> {
                groupIndex = pickedIndex
                val groupIconResId = resources.getIdentifier(groupList[groupIndex].iconResource, "drawable", packageName)
                binding.tvGroupName.text = groupList[groupIndex].groupName
                binding.ivGroupIcon.setImageDrawable(AppCompatResources.getDrawable(this, groupIconResId))
            }
            R.id.btnDateDone -> {
                datePickerDialog?.let {
                    binding.tvDate.text = selectedDate
                    it.dismiss()
                    datePickerDialog = null
                }
            }
        }
    }

    override fun onIconSelected(index: Int, iconResId: String) {
    }

    override fun onIconHighlighted(index: Int, iconResId: String) {
        pickedIndex = index
    }

    override fun onIconDismissed(index: Int, iconResId: String) {
        pickedIndex = index
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseActivity.setOpenedExternally(false)
        // Re-checks after settings and saves if notifications are now allowed. If not, the
        // rationale is shown again.
        if (requestCode == permissionRequestCode) {
            requestNotificationPermission()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, and it is ignored.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveTask()
            } else {
                showPermissionRationale(requestCode, getString(R.string.notification_permission_title), getString(R.string.notification_permission_message))
            }
        }
    }

}
