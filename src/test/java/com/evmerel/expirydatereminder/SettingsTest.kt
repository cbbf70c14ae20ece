/*
 * Checks the settings screen and the pages reached from it or from home. The sound switch is
 * stored in NOTIFICATION_SOUND and TaskWorker reads it, the licence row opens the licence page,
 * and a stored status change sends home to DemoActivity. Each step builds the next activity from
 * the intent the previous one started, so the chain mirrors how a user moves between screens.
 */
package com.evmerel.expirydatereminder

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.Worker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.evmerel.expirydatereminder.activities.DemoActivity
import com.evmerel.expirydatereminder.activities.LicenseDetailActivity
import com.evmerel.expirydatereminder.activities.MainActivity
import com.evmerel.expirydatereminder.activities.SettingActivity
import com.evmerel.expirydatereminder.notification.workmanager.TaskWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    @Test
    fun theSoundSwitchIsStoredAndTaskWorkerHonoursIt() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Sound is on by default, and one tap stores false.
        assertTrue(settings.binding.switchNotify.isChecked)
        settings.binding.switchNotify.performClick()
        assertFalse(prefs.getBoolean("NOTIFICATION_SOUND", true))
        val id = task("Milk", System.currentTimeMillis() + DAY)
        (TestListenableWorkerBuilder.from(app, TaskWorker::class.java).setInputData(workDataOf("id" to id)).build() as Worker).doWork()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // With sound off, the reminder is marked alert-once.
        assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, notification.flags and Notification.FLAG_ONLY_ALERT_ONCE)
        // Posted silent: from API 26 the channel's sound would play for any alerting notification.
        assertEquals(Notification.GROUP_ALERT_SUMMARY, notification.groupAlertBehavior)
    }

    @Test
    fun theLicenceRowOpensThePageWithTheLicenceAsset() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.rowAbout.performClick()
        val open = shadowOf(settings).nextStartedActivity
        assertEquals(LicenseDetailActivity::class.java.name, open.component?.className)
        // The licence page is built from the intent the row started, so the extras it needs travel
        // as they would on a device.
        val licence = Robolectric.buildActivity(LicenseDetailActivity::class.java, open).setup().get()
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(licence.binding.wvAll).lastLoadedUrl)
        assertEquals(app.getString(R.string.license), licence.binding.tvToolbarTitle.text.toString())
    }

    @Test
    fun aChangedStatusSendsHomeToTheStatusScreenWhoseButtonsActAndContinueStaysHome() {
        // isStatusChanged together with AD_DATA drives the redirect. buttonText holds two labels
        // separated by "##".
        prefs.edit().putBoolean("isStatusChanged", true).putString(
            "AD_DATA",
            """{"changeStatus":{"appLogo":"","description":"A new app","buttonText":"Moved##Get it","playStoreUrl":"https://play.google.com/store/apps/details?id=x"}}"""
        ).commit()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The redirect is started later through the main looper, so the test waits for it.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val open = shadowOf(home).nextStartedActivity
        assertEquals(DemoActivity::class.java.name, open.component?.className)
        // Home finishes once it has sent the user to DemoActivity.
        assertTrue(home.isFinishing)

        val demo = Robolectric.buildActivity(DemoActivity::class.java, open).setup().get()
        // The description fills the first text, and the two halves of buttonText fill the second
        // and third.
        assertEquals(listOf("A new app", "Moved", "Get it"), listOf(demo.binding.firstText, demo.binding.secondText, demo.binding.thirdText).map { it.text.toString() })
        // The third text opens playStoreUrl.
        demo.binding.thirdText.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=x", shadowOf(demo).nextStartedActivity.dataString)
        // The fourth text returns home with comeFromDemo set to true.
        demo.binding.fourthText.performClick()
        val back: Intent = shadowOf(demo).nextStartedActivity
        assertTrue(back.getBooleanExtra("comeFromDemo", false))

        val again = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        // Idling lets any posted redirect run before the check. With comeFromDemo set, home must
        // neither redirect nor finish, although isStatusChanged is still true.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(again).nextStartedActivity)
        assertFalse(again.isFinishing)
    }
}
