package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.evmerel.expirydatereminder.R
import com.evmerel.expirydatereminder.activities.BaseActivity

/** The result ExitActivity gives when the user stays in the app. */
fun getExitResultCode(): Int = 1001

fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

/** Opens the app's page in the Play Store app, or in the browser when there is none. */
fun openPlayStore(context: Context) {
    BaseActivity.setOpenedExternally(true)
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_store_url) + context.packageName)))
    }
}

fun finishActivity(activity: Activity) {
    activity.finish()
    ActivityNavigator.applyExitTransition(activity)
}

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Keeps the ad container only while ads are shown. */
fun initFixedAdContainer(activity: Activity, container: FrameLayout) {
    container.visibility = if (ActivityNavigator.isAdEnabled()) View.VISIBLE else View.GONE
}

/** Fills the screen's ad container with the native banner. */
fun insertNativeBanner(activity: Activity) {
    val container = activity.findViewById<FrameLayout>(R.id.adContainer) ?: return
    ActivityNavigator.loadBannerAd(activity, container)
}
