/*
 * Holds window helpers and the app's shared ad state. Banners are created on each call inside the
 * given container, while one interstitial is kept between screens: preloadAd fills it, and
 * showAdOnExit shows and clears it, so each loaded ad appears at most once. Each ad path first
 * checks isAdEnabled, which turns false once a purchase has stored REMOVE_ADS_KEY.
 */
package utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evmerel.expirydatereminder.R

/**
 * Window setup, screen transitions and the ads every screen shares. No ad is loaded once ads
 * were removed.
 */
object ActivityNavigator {

    /**
     * This is the single ready interstitial shared by every screen. It is null when none is
     * loaded, after a load fails, or after one was shown.
     */
    private var interstitialAd: InterstitialAd? = null

    fun isAdEnabled(): Boolean =
        !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

    /** Draws the screen under the status bar and gives the spacer view the status bar's height. */
    fun applyEdgeToEdge(activity: Activity, statusBarSpace: View) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        ViewCompat.setOnApplyWindowInsetsListener(statusBarSpace) { view, insets ->
            view.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.requestLayout()
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun setUpStatusBar(activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.toolbar_background)
    }

    fun applyExitTransition(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun loadBannerAd(activity: Activity, container: FrameLayout) = loadAdView(activity, container, AdSize.BANNER)

    fun showLargeBanner(activity: Activity, container: FrameLayout) = loadAdView(activity, container, AdSize.LARGE_BANNER)

    private fun loadAdView(activity: Activity, container: FrameLayout, size: AdSize) {
        // The old views are removed before the ad check, so an earlier banner also goes away once
        // ads are removed.
        container.removeAllViews()
        if (!isAdEnabled()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.setAdSize(size)
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Loads the interstitial that showAdOnExit shows; onLoaded tells whether one is ready. */
    fun preloadAd(activity: Activity, onLoaded: ((Boolean) -> Unit)? = null) {
        if (!isAdEnabled()) {
            onLoaded?.invoke(false)
            return
        }
        InterstitialAd.load(activity, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                onLoaded?.invoke(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A failed load also drops any interstitial that was loaded earlier.
                interstitialAd = null
                onLoaded?.invoke(false)
            }
        })
    }

    fun showAdOnExit(activity: Activity) {
        if (isAdEnabled()) {
            interstitialAd?.show(activity)
        }
        // The ad is cleared even when nothing is shown, so an ad loaded before the purchase is
        // discarded, and each showing needs a new preloadAd.
        interstitialAd = null
    }
}
