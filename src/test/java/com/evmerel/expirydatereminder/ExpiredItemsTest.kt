/*
 * Runs the expired-items screen on tasks stored through the dao beforehand, and checks which rows
 * it lists and in what order, the day counts it shows, the details dialog, delete under search,
 * and delete-all. Each test stores its tasks first and then builds the screen through screen(),
 * which blocks until the list has loaded. Expected rows are read back with the base class's texts
 * helper, and after a delete the dao is asked directly, so each check covers both the database and
 * what the list shows.
 */
package com.evmerel.expirydatereminder

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evmerel.expirydatereminder.activities.ExpiredItemsActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import utils.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TimeZone

class ExpiredItemsTest : AppTest() {

    /**
     * Taken once per test instance, and JUnit builds a new instance for each test, so every task
     * in a test is offset from the same instant; the screen reads its own clock a little later.
     */
    private val now = System.currentTimeMillis()

    private fun screen(): ExpiredItemsActivity {
        val activity = Robolectric.buildActivity(ExpiredItemsActivity::class.java).setup().get()
        // The list is filled off the main thread, so the test treats the adapter being set as the
        // list having loaded.
        waitFor { activity.binding.recyclerView.adapter != null }
        return activity
    }

    @Test
    fun listsOnlyExpiredItemsSortsThemAndATapShowsTheItem() {
        // Apple is not flagged expired and must not appear. Milk, stored last, is expected on top,
        // so the default order puts the most recently stored row first.
        task("Bread", now - 2 * DAY, expired = true)
        task("Apple", now + DAY)
        task("Milk", now - DAY, expired = true, note = "sour")
        val activity = screen()
        val list = activity.binding.recyclerView
        assertEquals(listOf("Milk", "Bread"), list.texts(R.id.tvName))
        activity.binding.statusBinding.iconButton.performClick()
        // Option 0 of the sort dialog is expected to turn the order to Bread, Milk: Bread was
        // stored first and expires earliest.
        applySort(0)
        assertEquals(listOf("Bread", "Milk"), list.texts(R.id.tvName))
        // After the sort, row 1 is Milk, so the details dialog must show Milk's note.
        list.row(1).performClick()
        assertEquals("sour", dialogText(R.id.detailNote))
        // The ad-removal preference is unset here, so a banner is expected in the toolbar.
        assertTrue(activity.binding.toolbarBinding.adContainer.getChildAt(0) is AdView)
    }

    @Test
    fun theDaysColumnCountsCalendarDaysPastAYearAndAcrossAShortDay() {
        // One of these zones has put its clocks forward, a 23-hour day, as its latest change.
        val zone = listOf("America/New_York", "Australia/Sydney").map { ZoneId.of(it) }
            .first { it.rules.previousTransition(Instant.now()).isGap }
        val timeZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        try {
            // One date is 400 days back, past a full year. The other falls a day before the zone's
            // last spring-forward, so counting from it crosses a 23-hour day. Expected values are
            // whole calendar days in that zone, negative for the past.
            val dates = listOf(now - 400 * DAY, zone.rules.previousTransition(Instant.now()).instant.toEpochMilli() - DAY)
            // Stored in reverse because the newest stored row is listed first, which makes the
            // rows come out in the order of dates.
            dates.reversed().forEach { task("Jam", it, expired = true) }
            val days = dates.map { ChronoUnit.DAYS.between(LocalDate.now(zone), Instant.ofEpochMilli(it).atZone(zone).toLocalDate()).toString() }
            assertEquals(days, screen().binding.recyclerView.texts(R.id.tvDays))
        } finally {
            // The default zone is JVM-wide, so it is restored even when the assertion fails;
            // otherwise it would leak into later tests.
            TimeZone.setDefault(timeZone)
        }
    }

    @Test
    fun deleteUnderSearchRemovesTheMatchAndCancelsItsReminder() {
        val milk = task("Milk", now - DAY, expired = true)
        task("Bread", now - 2 * DAY, expired = true)
        // Queues a reminder for Milk so that there is work to cancel when the item is deleted.
        DateUtils.scheduleNotification(app, DAY, milk)
        val activity = screen()
        activity.binding.searchInput.setText("mil")
        // With "mil" typed, the filtered list holds only Milk, so row 0 is Milk.
        activity.binding.recyclerView.row(0).findViewById<View>(R.id.btnInfo)!!.performClick()
        click(R.id.btnDelete)
        assertEquals(listOf("Bread"), dao.getAllTask().map { it.itemName })
        // Exactly one work item carries the tag, and deleting the item must leave it cancelled.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosByTag("task_reminder_$milk").get().single().state)
    }

    @Test
    fun afterAClearedSearchSortAndDeleteActOnTheRowShown() {
        task("Eye Drops", now - 2 * DAY, expired = true)
        task("Yogurt Cup", now - DAY, expired = true)
        val activity = screen()
        // Typing and then clearing a search, followed by a sort, checks that the info button acts
        // on the item now shown at that row.
        activity.binding.searchInput.setText("eye")
        activity.binding.searchInput.setText("")
        activity.binding.statusBinding.iconButton.performClick()
        applySort(0)
        val list = activity.binding.recyclerView
        assertEquals("Eye Drops", list.texts(R.id.tvName)[0])
        list.row(0).findViewById<View>(R.id.btnInfo)!!.performClick()
        click(R.id.btnDelete)
        assertEquals(listOf("Yogurt Cup"), dao.getAllTask().map { it.itemName })
        // The list must already show the deletion without a wait.
        assertEquals(listOf("Yogurt Cup"), list.texts(R.id.tvName))
    }

    @Test
    fun deleteAllRemovesEveryExpiredItemAndLeavesTheOthers() {
        task("Bread", now - 2 * DAY, expired = true)
        task("Milk", now - DAY, expired = true)
        task("Apple", now + DAY)
        val activity = screen()
        // This button deletes every expired item at once; Apple is not expired and must survive.
        activity.binding.statusBinding.deleteSelectedButton.performClick()
        click(R.id.btnDelete)
        // The list reloads asynchronously after the delete, so the test waits for it to empty.
        waitFor { activity.binding.recyclerView.adapter?.itemCount == 0 }
        assertEquals(listOf("Apple"), dao.getAllTask().map { it.itemName })
        assertEquals(View.VISIBLE, activity.binding.emptyViewBinding.root.visibility)
        assertEquals(View.GONE, activity.binding.statusBinding.deleteSelectedButton.visibility)
    }
}
