package utils

import android.content.Context
import com.common.module.storage.AppPref

/**
 * The ad server's last answer, kept as JSON under AD_DATA in the app's preferences. The server
 * stores it there together with the isStatusChanged flag.
 */
object AdDataStore {
    fun readAdData(context: Context): String? =
        AppPref.getInstance().sharedPreferences.getString("AD_DATA", null)
}
