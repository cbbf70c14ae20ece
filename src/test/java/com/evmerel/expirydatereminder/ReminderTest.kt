/*
 * Checks the reminder pipeline. DateUtils.scheduleNotification queues work tagged task_reminder_
 * plus the task id, and TaskWorker either posts a notice and queues the next run at expiry, or
 * marks the item expired. The suite also covers the six-hour periodic check that queues
 * NotificationWorkStart, push handling, and the reset dialog that requeues reminders. run builds a
 * worker with the id as input and calls doWork synchronously, so no WorkManager record is made for
 * that run. posted reads every notification from the shadow NotificationManager.
 */
package com.evmerel.expirydatereminder

import android.app.Notification
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.evmerel.expirydatereminder.activities.MainActivity
import com.evmerel.expirydatereminder.notification.push.service.FCMIntentService
import com.evmerel.expirydatereminder.notification.workmanager.NotificationWorkManager
import com.evmerel.expirydatereminder.notification.workmanager.NotificationWorkStart
import com.evmerel.expirydatereminder.notification.workmanager.TaskWorker
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import utils.DateUtils
import utils.TimeUtils
import utils.showConfirmDialog

class ReminderTest : AppTest() {

    private val now = System.currentTimeMillis()

    private val posted: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Each class passed must be a Worker, because the cast calls its synchronous doWork on the
     * test thread.
     */
    private fun <W : ListenableWorker> run(worker: Class<W>, id: Int = 0) =
        (TestListenableWorkerBuilder.from(app, worker).setInputData(workDataOf("id" to id)).build() as Worker).doWork()

    private fun reminders(id: Int) = WorkManager.getInstance(app).getWorkInfosByTag("task_reminder_$id").get()

    @Test
    fun aQueuedReminderRunByWorkManagerPostsAndQueuesTheRunAtExpiry() {
        val id = task("Milk", now + 2 * DAY)
        // A zero delay lets WorkManager run the reminder on its own thread. Two records are then
        // expected under the tag: the run that finished and the one queued for expiry.
        DateUtils.scheduleNotification(app, 0, id)
        waitFor { reminders(id).size == 2 }
        assertEquals("Milk is about to expire", posted.single().extras.getString(Notification.EXTRA_TEXT))
        // The sound setting defaults to on, so the notice must not be marked alert-once.
        assertEquals(0, posted.single().flags and Notification.FLAG_ONLY_ALERT_ONCE)
        val next = reminders(id).single { it.state == WorkInfo.State.ENQUEUED }
        // The next run is due at expiry, 2 days out, within 5 seconds.
        assertEquals((2 * DAY).toDouble(), next.initialDelayMillis.toDouble(), 5000.0)
        assertFalse(dao.taskDataById(id).expired)
    }

    @Test
    fun theRunAtExpiryMarksTheItemExpiredAndNotifyOffPostsNothing() {
        // The expiry has just passed, so the worker posts the note, flags the item expired and
        // queues nothing.
        val id = task("Milk", now - 1000, note = "use it")
        run(TaskWorker::class.java, id)
        assertEquals("use it", posted.single().extras.getString(Notification.EXTRA_TEXT))
        assertTrue(dao.taskDataById(id).expired)
        assertTrue(reminders(id).isEmpty())

        val silent = task("Bread", now - 1000)
        // With notify off, nothing is posted, but the item is still flagged expired.
        dao.taskNotifyUpdate(silent, false)
        run(TaskWorker::class.java, silent)
        assertEquals(1, posted.size)
        assertTrue(dao.taskDataById(silent).expired)
    }

    @Test
    fun remindersRunInTheSameSecondEachStayPosted() {
        // Both run in the same second. Both must stay posted, which needs distinct notification
        // ids, since an equal id would replace the first and leave a count of 1.
        listOf(task("Milk", now + DAY), task("Bread", now + DAY)).forEach { run(TaskWorker::class.java, it) }
        assertEquals(2, posted.size)
    }

    @Test
    fun homeKeepsTheSixHourCheckWhichQueuesTheNoticeThatShowsUnlessAdsWereRemoved() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The periodic work is unique under the full class name, and NotificationWorkStart below
        // is unique under its simple name.
        val periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get().single()
        assertEquals(6 * 3600000L, periodic.periodicityInfo!!.repeatIntervalMillis)

        run(NotificationWorkManager::class.java)
        val start = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NotificationWorkStart::class.java.simpleName).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, start.state)
        // Its delay must match TimeUtils.getDelayMinutes(), within one minute.
        assertEquals(TimeUtils.getDelayMinutes() * 60000.0, start.initialDelayMillis.toDouble(), 60000.0)

        run(NotificationWorkStart::class.java)
        assertEquals(app.getString(R.string.notification_title), posted.single().extras.getString(Notification.EXTRA_TITLE))
        // Once REMOVE_ADS_KEY is true, a second run posts nothing more.
        prefs.edit().putBoolean("REMOVE_ADS_KEY", true).commit()
        run(NotificationWorkStart::class.java)
        assertEquals(1, posted.size)
    }

    @Test
    fun aPushWithANotificationPayloadPostsButNotADataOnlyOneOrWhenAdsWereRemoved() {
        val service = Robolectric.buildService(FCMIntentService::class.java).create().get()
        // A data-only message posts nothing; only a notification payload is shown.
        service.onMessageReceived(RemoteMessage(null))
        assertTrue(posted.isEmpty())
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Sale", "Half price")))
        assertEquals("Half price", posted.single().extras.getString(Notification.EXTRA_TEXT))
        prefs.edit().putBoolean("REMOVE_ADS_KEY", true).commit()
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Sale", "Again")))
        assertEquals(1, posted.size)
    }

    @Test
    fun confirmingTheResetDialogQueuesEachUnexpiredItemsReminderAgain() {
        // Expiry is 3 days out and the reminder is set 1 day before, so the requeued delay is
        // expected to be 3 − 1 = 2 days.
        val milk = task("Milk", now + 3 * DAY, reminderDay = 1)
        val bread = task("Bread", now - DAY, expired = true)
        // Both items first get a 5-day reminder, which the reset must replace.
        DateUtils.scheduleNotification(app, 5 * DAY, milk)
        DateUtils.scheduleNotification(app, 5 * DAY, bread)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showConfirmDialog()
        // card_value is the dialog's confirm button.
        click(R.id.card_value)
        val queued = reminders(milk).filter { it.state == WorkInfo.State.ENQUEUED }.single()
        assertEquals((2 * DAY).toDouble(), queued.initialDelayMillis.toDouble(), 5000.0)
        // Bread is expired, so its old reminder is cancelled and not requeued.
        assertTrue(reminders(bread).all { it.state == WorkInfo.State.CANCELLED })
        // generateId is expected to return the current time in seconds, within 5.
        assertEquals(now / 1000.0, app.generateId().toDouble(), 5.0)
    }
}
