/*
 * Drives AddNewItemActivity under Robolectric the way a user would: typing into the form, opening
 * the period, group and date pickers and pressing save. Each test then reads back what was stored
 * through dao, the WorkManager job tagged task_reminder_ plus the item id, or the activity started
 * or result set. The form is opened either as from home, with intentMain, or as from a group list,
 * with the group's name, icon and id as extras.
 */
package com.evmerel.expirydatereminder

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.CalendarView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evmerel.expirydatereminder.activities.AddNewItemActivity
import com.evmerel.expirydatereminder.activities.AllItemActivity
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale

class AddNewItemTest : AppTest() {

    /**
     * Groups are stored before each form opens so the group picker has rows; picker row 1 and
     * index 1 of getAllGroupList both come out as Medicine below.
     */
    @Before
    fun allowNotificationsAndStoreGroups() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        dao.insertGroup(listOf(GroupModel(0, "ic_gp1", "Food"), GroupModel(0, "ic_gp2", "Medicine")))
    }

    private fun form(intent: Intent = Intent(app, AddNewItemActivity::class.java).putExtra("intentMain", true)) =
        Robolectric.buildActivity(AddNewItemActivity::class.java, intent).setup().get()

    /**
     * Some rows take the click on a tvFilter child and others on the row itself; the done button
     * then closes the picker.
     */
    private fun pick(listId: Int, position: Int, doneId: Int) {
        val row = dialog.findViewById<RecyclerView>(listId)!!.row(position)
        (row.findViewById<View>(R.id.tvFilter) ?: row).performClick()
        click(doneId)
    }

    /**
     * The expiry a form stores when its date and time are left as shown: tomorrow at 10:00:00.000
     * local time.
     */
    private fun tomorrowAtTen() = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 10)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun savingFromHomeStoresTheItemQueuesItsReminderAndOpensAllItems() {
        val activity = form()
        val binding = activity.binding
        // The surrounding spaces must not reach the store, which must hold just Milk.
        binding.keywordInput.setText(" Milk ")
        binding.hintText.performClick()
        // Period row 0 is stored as a reminderDay of 1, and group row 1 as Medicine.
        pick(R.id.remindDayList, 0, R.id.btnPeriodDone)
        binding.emptyLayout.performClick()
        pick(R.id.header_list, 1, R.id.btnGroupDone)
        binding.codeInput.setText("top shelf")
        binding.actionText.performClick()

        val saved = dao.getAllTask().single()
        val expiry = tomorrowAtTen()
        assertEquals(listOf("Milk", "Medicine", "top shelf"), listOf(saved.itemName, saved.group, saved.note))
        assertEquals(1, saved.reminderDay)
        assertEquals(expiry, saved.timeMillis)
        val work = WorkManager.getInstance(app).getWorkInfosByTag("task_reminder_" + saved.id).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The reminder must wait until DAY before the expiry, measured from now, with five seconds
        // allowed for the time the test itself takes.
        assertEquals((expiry - DAY - System.currentTimeMillis()).toDouble(), work.initialDelayMillis.toDouble(), 5000.0)
        assertEquals(AllItemActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun donePressedUntouchedKeepsThatPickersOwnChoice() {
        val binding = form().binding
        val shownGroup = binding.titleText.text.toString()
        binding.hintText.performClick()
        pick(R.id.remindDayList, 1, R.id.btnPeriodDone)
        val shownPeriod = binding.hintText.text.toString()
        binding.emptyLayout.performClick()
        // Done with no row touched must leave the shown group, and below it the shown period, as
        // they were.
        click(R.id.btnGroupDone)
        assertEquals(shownGroup, binding.titleText.text.toString())
        binding.hintText.performClick()
        click(R.id.btnPeriodDone)
        assertEquals(shownPeriod, binding.hintText.text.toString())

        val shownDate = binding.subtitleText.text.toString()
        binding.contentLayout.performClick()
        // A move of the calendar reaches the listener that the screen set on it.
        val calendar = dialog.findViewById<CalendarView>(R.id.calendarView)!!
        // The listener lives in CalendarView's private delegate, so reflection reaches it; firing
        // it with 2040, 0, 1 means 1 January 2040, as CalendarView months start at 0.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        val moved = delegate.javaClass.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }.get(delegate)
        (moved as CalendarView.OnDateChangeListener).onSelectedDayChange(calendar, 2040, 0, 1)
        // Cancelling must drop that move, so reopening the picker and pressing Done keeps the
        // earlier date.
        dialog.cancel()
        binding.contentLayout.performClick()
        click(R.id.btnDateDone)
        assertEquals(shownDate, binding.subtitleText.text.toString())
    }

    @Test
    fun savingUnderALocaleWithOtherDayPeriodWordsStoresTheTimeShown() {
        val locale = Locale.getDefault()
        // Under Locale.KOREA the shown time uses other words for AM and PM, yet the save must
        // still store tomorrow at ten; finally restores the default so no other test runs under
        // it.
        Locale.setDefault(Locale.KOREA)
        try {
            val binding = form().binding
            binding.keywordInput.setText("Milk")
            binding.actionText.performClick()
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(tomorrowAtTen(), dao.getAllTask().single().timeMillis)
    }

    @Test
    fun eachWrongInputShowsItsErrorAndSavesNothing() {
        // Three faults are tried in turn, each with its own message: no name; a one-week period
        // against tomorrow's default date, which puts the reminder in the past; and today at 12 :
        // 00 AM, already past.
        val binding = form().binding
        binding.actionText.performClick()
        assertEquals(View.VISIBLE, binding.statusText.visibility)

        binding.keywordInput.setText("Milk")
        binding.hintText.text = app.getString(R.string.one_week)
        binding.actionText.performClick()
        assertEquals(View.VISIBLE, binding.tipText.visibility)

        // The date text is day/month/year, with the month plus 1 because Calendar counts months
        // from 0.
        val today = Calendar.getInstance()
        binding.hintText.text = app.getString(R.string.on_expiry)
        binding.subtitleText.text = "${today.get(Calendar.DAY_OF_MONTH)}/${today.get(Calendar.MONTH) + 1}/${today.get(Calendar.YEAR)}"
        binding.timeText.text = "12 : 00 AM"
        binding.actionText.performClick()
        assertEquals(View.VISIBLE, binding.noteText.visibility)
        assertTrue(dao.getAllTask().isEmpty())
    }

    @Test
    fun startedFromAGroupListItsGroupIsPreselectedAndTheNewIdIsReturned() {
        // The group at index 1 is Medicine; its extras must preselect it, and a save must end with
        // result code 75 carrying the new item's id.
        val group = dao.getAllGroupList()[1]
        val activity = form(
            Intent(app, AddNewItemActivity::class.java).putExtra("GROUP_NAME", group.groupName)
                .putExtra("GROUP_ICON", group.iconResource).putExtra("GROUP_ID", group.id)
        )
        assertEquals("Medicine", activity.binding.titleText.text.toString())
        activity.binding.keywordInput.setText("Aspirin")
        activity.binding.actionText.performClick()
        val saved = dao.getAllTask().single()
        assertEquals("Medicine", saved.group)
        assertEquals(75, shadowOf(activity).resultCode)
        assertEquals(saved.id, shadowOf(activity).resultIntent.getIntExtra("id", 0))
    }
}
