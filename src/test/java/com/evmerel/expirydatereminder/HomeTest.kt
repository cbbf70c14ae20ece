/*
 * Drives the home screen: the launcher route into it, seeding of the default groups, the due-soon
 * card, the row and toolbar buttons, back, the remove-ads purchase flow and the rate button. Each
 * test builds MainActivity through home(), optionally with an intent. Every started screen is read
 * off the activity's shadow as an intent. BillingClient here exposes setTestPurchase and
 * getLastLaunchedProductId, which the tests use to script a purchase result and to see what was
 * launched. Purchase outcomes are read back from the preference flags REMOVE_ADS_KEY and
 * IS_PURCHASE_PENDING.
 */
package com.evmerel.expirydatereminder

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evmerel.expirydatereminder.activities.AddNewItemActivity
import com.evmerel.expirydatereminder.activities.AllItemActivity
import com.evmerel.expirydatereminder.activities.ExpiredItemsActivity
import com.evmerel.expirydatereminder.activities.GroupItemsActivity
import com.evmerel.expirydatereminder.activities.MainActivity
import com.evmerel.expirydatereminder.activities.SettingActivity
import com.evmerel.expirydatereminder.activities.SplashActivity
import com.google.android.gms.ads.AdView
import com.module.activities.ExitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeTest : AppTest() {

    /**
     * A null intent lets Robolectric build its default launch intent.
     */
    private fun home(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun launcherOpensHomeWhichSeedsTheFourGroupsOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // Home is opened twice, yet the four default groups must be stored only once, in this
        // order.
        home()
        home()
        assertEquals(listOf("Food", "Medicine", "Cosmetics", "Documents"), dao.getAllGroupList().map { it.groupName })
    }

    @Test
    fun cardListsUnexpiredItemsDueWithinThreeDaysEarliestFirstAndATapShowsTheStoredItem() {
        val now = System.currentTimeMillis()
        // Milk is due in 2 days and Bread in 12 hours, both inside the 3-day window. Rice, due in
        // 5 days, is outside it. Eggs is flagged expired and is left out even though its date is
        // ahead.
        task("Milk", now + 2 * DAY, note = "fridge")
        task("Bread", now + DAY / 2)
        task("Rice", now + 5 * DAY)
        task("Eggs", now + DAY, expired = true)
        val list = home().binding.recyclerView
        waitFor { list.adapter?.itemCount == 2 }
        // Earliest due comes first, so Bread precedes Milk.
        assertEquals(listOf("Bread", "Milk"), list.texts(R.id.tvName))
        // Row 1 is Milk, so the dialog must show its stored title, group and note.
        list.row(1).performClick()
        assertEquals("Milk", dialogText(R.id.detailTitle))
        assertEquals("Food", dialogText(R.id.detailGroup))
        assertEquals("fridge", dialogText(R.id.detailNote))
    }

    @Test
    fun rowsAndToolbarOpenTheirScreensBackOpensTheExitScreenAndABannerShows() {
        val activity = home()
        // Clicks a view, then takes the next started intent and checks which screen it targets.
        fun opens(view: View, screen: Class<*>): Intent {
            view.performClick()
            return shadowOf(activity).nextStartedActivity.also { assertEquals(screen.name, it.component?.className) }
        }
        // The add screen is opened with intentMain set to true.
        assertTrue(opens(activity.binding.firstRow, AddNewItemActivity::class.java).getBooleanExtra("intentMain", false))
        opens(activity.binding.secondRow, AllItemActivity::class.java)
        opens(activity.binding.thirdRow, ExpiredItemsActivity::class.java)
        opens(activity.binding.fourthRow, GroupItemsActivity::class.java)
        opens(activity.binding.statusBinding.ivSettings, SettingActivity::class.java)
        // Back does not simply close home; it starts ExitActivity.
        activity.onBackPressed()
        assertEquals(ExitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.binding.toolbarBinding.adContainer.getChildAt(0) is AdView)
    }

    @Test
    fun removeAdsOfflineShowsTheSingleButtonDialogAndOnlineReachesBillingWhichLeavesItUnpaid() {
        // The flag is set before home starts, because the remove-ads button is expected to show
        // only when it is true.
        prefs.edit().putBoolean("IS_FROM_PLAY_STORE", true).commit()
        val activity = home()
        assertEquals(View.VISIBLE, activity.binding.statusBinding.ivRemoveAds.visibility)
        activity.binding.statusBinding.ivRemoveAds.performClick()
        // Confirming launches billing for remove_ads. No purchase is scripted, so REMOVE_ADS_KEY
        // stays false.
        confirm()
        assertEquals("remove_ads", BillingClient.getLastLaunchedProductId())
        assertFalse(prefs.getBoolean("REMOVE_ADS_KEY", false))

        // With no active network, a second tap shows the no-internet dialog instead.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.binding.statusBinding.ivRemoveAds.performClick()
        assertEquals(app.getString(R.string.no_internet), dialogText(R.id.item_title))
    }

    @Test
    fun aPendingPurchaseShowsTheNonCancelableDialogAndABoughtOneRemovesTheAds() {
        // A pending purchase sets IS_PURCHASE_PENDING. The next home launch must add exactly one
        // dialog, which cannot be cancelled.
        BillingClient.setTestPurchase(Purchase("remove_ads", Purchase.PurchaseState.PENDING))
        home().purchaseAdFree()
        assertTrue(prefs.getBoolean("IS_PURCHASE_PENDING", false))
        val shown = ShadowDialog.getShownDialogs().size
        val activity = home()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(app.getString(R.string.purchase_pending), dialogText(R.id.info_value))

        // A completed purchase sets REMOVE_ADS_KEY and clears the pending flag. A new home then
        // hides both the banner and the button.
        BillingClient.setTestPurchase(Purchase("remove_ads", Purchase.PurchaseState.PURCHASED))
        activity.purchaseAdFree()
        assertTrue(prefs.getBoolean("REMOVE_ADS_KEY", false))
        assertFalse(prefs.getBoolean("IS_PURCHASE_PENDING", false))
        val adFree = home()
        assertEquals(View.GONE, adFree.binding.toolbarBinding.adContainer.visibility)
        assertEquals(View.GONE, adFree.binding.statusBinding.ivRemoveAds.visibility)
    }

    @Test
    fun rateOpensTheAppInThePlayStore() {
        val activity = home()
        activity.binding.statusBinding.ivRate.performClick()
        // The rate button asks for confirmation first, then opens the app's Play Store page
        // through a market URI.
        confirm()
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
