/*
 * Builds and shows the app's modal dialogs as Context extensions. Each builder inflates a binding,
 * puts it in a new Dialog, sizes the window to nine tenths of SCREEN_WIDTH, wires its buttons to
 * small private handlers, and then shows the dialog. The one exception is the picker builders:
 * they return the Dialog unshown, so the caller must call show() and decide when to dismiss it.
 * "Done" handlers run the caller's View.OnClickListener with the tapped view before they close
 * anything, so the callback sees the dialog still open. Most builders turn off
 * cancel-on-outside-touch, so closing normally happens only through the dialog's own buttons.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.common.module.utils.SCREEN_WIDTH
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import androidx.appcompat.content.res.AppCompatResources
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import com.evmerel.expirydatereminder.R
import app.reminder.ui.FilterAdapter
import app.reminder.ui.GroupIconAdapter
import app.reminder.ui.GroupModelAdapter
import app.reminder.ui.RemindDayAdapter
import app.ui.binding.CalendarBinding
import app.ui.binding.CardInfoBinding
import app.ui.binding.ImageRelativeBinding
import app.ui.binding.LinearInfoBinding
import app.ui.binding.LinearTextBinding
import app.ui.binding.ListHeaderBinding
import app.ui.binding.ListTextBinding
import databinding.RemindDayBinding
import app.ui.binding.SearchBarBinding
import databinding.TaskDetailBinding
import listeners.DayItemListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extension functions for Context to simplify dialog creation and management.
 */

private fun Context.onConfirmClick(dialog: Dialog, view: View) {
    // Resets reminders before closing, so the reset has already run by the time any cancel
    // listener fires; cancel() also dismisses the dialog.
    DateUtils.resetReminders(this)
    dialog.cancel()
}

private fun onCancelClick(dialog: Dialog, view: View) {
    dialog.cancel()
}

/**
 * Confirmation dialog: valueText resets reminders through DateUtils and closes the dialog, and
 * icon only closes it.
 */
fun Context.showConfirmDialog() {
    val dialog = Dialog(this)
    val binding = CardInfoBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    // The window can be null, and then the dialog keeps its default size and background. The same
    // block repeats in every builder below.
    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's own
            // background shows, not the platform dialog frame.
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // This later assignment sets the final width: the screen width minus a tenth of it,
            // using integer division. For example, 1080 px gives 1080 - 108 = 972, and 1005 px
            // gives 1005 - 100 = 905.
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        // The edited copy only takes effect once it is assigned back to the window.
        window.attributes = layoutParams
    }

    binding.valueText.setOnClickListener {
        onConfirmClick(dialog, it)
    }
    binding.icon.setOnClickListener {
        onCancelClick(dialog, it)
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

private fun onFilterCloseClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

/**
 * The caller's listener gets the done button as its view and runs before the dialog is dismissed.
 */
private fun onFilterDoneClick(doneClick: View.OnClickListener, dialog: Dialog, view: View) {
    doneClick.onClick(view)
    dialog.dismiss()
}

/**
 * Single-choice list of filter labels. FilterAdapter gets the labels, the listener that is told
 * which row was picked, and the row to mark at first. titleText closes the dialog without calling
 * doneClick, and valueText calls doneClick and then closes.
 */
fun Context.showFilterDialog(lstFilter: List<String>, dialogListener: DayItemListener, selectedPosition: Int, doneClick: View.OnClickListener) {
    val dialog = Dialog(this)
    val binding = ListTextBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)
    // Selection changes go to dialogListener as they happen; doneClick is only the confirmation
    // step.
    val adapter = FilterAdapter(this, lstFilter, dialogListener, selectedPosition)
    binding.recyclerList.adapter = adapter

    binding.titleText.setOnClickListener {
        onFilterCloseClick(dialog, it)
    }
    binding.valueText.setOnClickListener {
        onFilterDoneClick(doneClick, dialog, it)
    }
    dialog.show()
}

private fun onGroupCloseClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

private fun onGroupDoneClick(doneClick: View.OnClickListener, dialog: Dialog, view: View) {
    doneClick.onClick(view)
    dialog.dismiss()
}

/**
 * Same flow as the filter dialog, but the rows are GroupModel entries shown through
 * GroupModelAdapter.
 */
fun Context.showGroupDialog(lstGroup: List<GroupModel>, dialogListener: DayItemListener, selectedPosition: Int, doneClick: View.OnClickListener) {
    val dialog = Dialog(this)
    val binding = ListHeaderBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)
    val adapter = GroupModelAdapter(this, lstGroup, dialogListener, selectedPosition)
    binding.recyclerList.adapter = adapter

    binding.titleText.setOnClickListener {
        onGroupCloseClick(dialog, it)
    }
    binding.valueText.setOnClickListener {
        onGroupDoneClick(doneClick, dialog, it)
    }
    dialog.show()
}

private fun onTaskCloseClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

/**
 * Read-only detail view of one task. The task's timeMillis supplies the date, the time and the
 * remaining-day count, and only closeButton dismisses the dialog.
 */
fun Context.showTaskDetailDialog(taskItem: AllInfoTaskModel) {
    val dialog = Dialog(this)
    val binding = TaskDetailBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)

    // Both formats use the default locale and the device's default time zone, so the same
    // timeMillis can show a different day on devices in other zones.
    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val formattedDate = dateFormat.format(Date(taskItem.timeMillis))

    // The pattern gives a 12-hour clock with an AM/PM marker. For example, 14:05 local time shows
    // as "02:05 PM", with the marker text depending on the locale.
    val timeFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
    val formattedTime = timeFormat.format(Date(taskItem.timeMillis))

    // The remaining-day count comes from DateUtils.daysUntil and is only displayed here.
    val remainingDays = DateUtils.daysUntil(taskItem.timeMillis)

    binding.titleText.text = taskItem.itemName
    binding.dateText.text = formattedDate
    binding.groupText.text = taskItem.groupName

    // The icon is stored as a drawable resource name and is looked up by name in this app's
    // package at run time.
    val iconResId = resources.getIdentifier(taskItem.iconResource, "drawable", packageName)
    binding.icon.setImageDrawable(AppCompatResources.getDrawable(this, iconResId))
    binding.timeText.text = formattedTime
    // Produces a label such as "3 Day" for a reminderDay of 3; there is no plural form.
    binding.reminderDayText.text = "%s Day".format(taskItem.reminderDay.toString())
    binding.daysText.text = "%s Day".format(remainingDays.toString())
    binding.noteText.text = taskItem.note
    // Lets a long note scroll inside its TextView instead of growing the dialog.
    binding.noteText.movementMethod = ScrollingMovementMethod()

    binding.closeButton.setOnClickListener {
        onTaskCloseClick(dialog, it)
    }
    dialog.show()
}

private fun onReminderDayCloseClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

private fun onReminderDayDoneClick(doneClick: View.OnClickListener, dialog: Dialog, view: View) {
    doneClick.onClick(view)
    dialog.dismiss()
}

/**
 * Chooses how many days ahead to remind. Unlike the list dialogs above, it uses dedicated
 * closeButton and doneButton views.
 */
fun Context.showReminderDayDialog(dialogListener: DayItemListener, selectedPosition: Int, doneClick: View.OnClickListener) {
    val dialog = Dialog(this)
    val binding = RemindDayBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)
    // The day list comes from IconResources.getPeriodList(). The adapter marks selectedPosition within
    // it.
    val lstReminderDay = IconResources.getPeriodList().toList()
    val adapter = RemindDayAdapter(this, lstReminderDay, dialogListener, selectedPosition)
    binding.recyclerList.adapter = adapter

    binding.closeButton.setOnClickListener {
        onReminderDayCloseClick(dialog, it)
    }
    binding.doneButton.setOnClickListener {
        onReminderDayDoneClick(doneClick, dialog, it)
    }
    dialog.show()
}

private fun onSimpleCloseClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

private fun onSimpleDoneClick(doneClick: View.OnClickListener, dialog: Dialog, view: View) {
    doneClick.onClick(view)
    dialog.dismiss()
}

/**
 * Two-button prompt with no list: titleText closes the dialog, and valueText runs doneClick and
 * then closes.
 */
fun Context.showSimpleDialog(doneClick: View.OnClickListener) {
    val dialog = Dialog(this)
    val binding = LinearTextBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)

    binding.titleText.setOnClickListener {
        onSimpleCloseClick(dialog, it)
    }
    binding.valueText.setOnClickListener {
        onSimpleDoneClick(doneClick, dialog, it)
    }
    dialog.show()
}

private fun onSingleButtonClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

/**
 * Shown without setCanceledOnTouchOutside, so the Dialog's default outside-touch behaviour
 * applies. The icon view is its only wired control and closes it.
 */
fun Context.showSingleButtonDialog() {
    val dialog = Dialog(this)
    val binding = ImageRelativeBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    binding.icon.setOnClickListener {
        onSingleButtonClick(dialog, it)
    }
    dialog.show()
}

private fun onNonCancelableClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

/**
 * setCancelable(false) blocks both the back key and outside touches, so tapping titleText is the
 * only way out.
 */
fun Context.showNonCancelableDialog() {
    val dialog = Dialog(this)
    val binding = LinearInfoBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCancelable(false)

    binding.titleText.setOnClickListener {
        onNonCancelableClick(dialog, it)
    }
    dialog.show()
}

/**
 * Tapping the input restores its normal background drawable.
 */
private fun onImageSelectClick(binding: SearchBarBinding, context: Context, view: View) {
    binding.searchInput.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.bg_input_normal))
}

/**
 * Both the title and the footer lead to the same doneClick and neither dismisses the dialog. The
 * caller gets the Dialog back from createImagePickerDialog and must close it itself.
 */
private fun onImageDoneClick(doneClick: View.OnClickListener, view: View) {
    doneClick.onClick(view)
}

private fun onImageExtraClick(doneClick: View.OnClickListener, view: View) {
    doneClick.onClick(view)
}

/**
 * Icon grid for a group, returned without being shown. GroupIconAdapter lists every entry of
 * IconResources.groupIcons() and reports picks through dialogListener.
 */
fun Context.createImagePickerDialog(dialogListener: DayItemListener, selectedPosition: Int, doneClick: View.OnClickListener): Dialog {
    val dialog = Dialog(this)
    val binding = SearchBarBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(0))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)
    // The adapter receives a list copy, while the preview below indexes groupIcons() directly;
    // both rely on the same order.
    val lstIcon = IconResources.groupIcons().toList()
    val adapter = GroupIconAdapter(this, lstIcon, dialogListener, selectedPosition)
    binding.resultList.adapter = adapter

    // Update the ImageView with the selected drawable
    val resId = resources.getIdentifier(IconResources.groupIcons()[selectedPosition], "drawable", packageName)
    binding.clearButton.setImageDrawable(AppCompatResources.getDrawable(this@createImagePickerDialog, resId))

    // `this` inside the lambda is still the receiving Context, because setOnClickListener takes a
    // Kotlin lambda here and not an object expression.
    binding.searchInput.setOnClickListener {
        onImageSelectClick(binding, this, it)
    }
    binding.titleText.setOnClickListener {
        onImageDoneClick(doneClick, it)
    }
    binding.footerText.setOnClickListener {
        onImageExtraClick(doneClick, it)
    }

    return dialog
}

private fun runClick(doneClick: View.OnClickListener, view: View) {
    doneClick.onClick(view)
}

private fun onDatePickerCloseClick(dialog: Dialog, view: View) {
    dialog.dismiss()
}

/**
 * Calendar date picker, returned unshown. valueText only runs doneClick and leaves dismissal to
 * the caller, while titleText dismisses the dialog.
 */
fun Context.createDatePickerDialog(doneClick: View.OnClickListener): Dialog {
    val dialog = Dialog(this)
    val binding = CalendarBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            // Unlike the other builders, the window background is the bg_dialog drawable, loaded
            // from the application context, instead of a transparent color.
            window.setBackgroundDrawable(AppCompatResources.getDrawable(applicationContext, R.drawable.bg_dialog))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        }
        window.attributes = layoutParams
    }

    dialog.setCanceledOnTouchOutside(false)
    // The minimum is set one second before the current time, so today stays selectable while
    // earlier days are blocked.
    binding.calendar.minDate = System.currentTimeMillis() - 1000
    binding.titleText.setOnClickListener {
        onDatePickerCloseClick(dialog, it)
    }
    binding.valueText.setOnClickListener {
        runClick(doneClick, it)
    }

    return dialog
}
