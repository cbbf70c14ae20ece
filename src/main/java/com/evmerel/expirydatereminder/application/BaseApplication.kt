/*
 * Sets up process-wide state once at app start: publishes the instance, installs multidex,
 * initializes preferences, window sizes and the ads SDK, and registers for process lifecycle
 * events. It also hands out increasing ids and flags the activities when the app goes to the
 * background.
 */
package com.evmerel.expirydatereminder.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import com.google.android.gms.ads.MobileAds
import com.evmerel.expirydatereminder.activities.BaseActivity
import java.util.Date
import java.util.Random
import utils.IconResources

class BaseApplication : MultiDexApplication() ,LifecycleEventObserver{
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws, as it is lateinit.
         */
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MultiDex.install(this)

        AppPref.initialize(this)
        setBaseWindowDimensions(this)

        val lifecycleOwner = ProcessLifecycleOwner.get()
        // ON_STOP from ProcessLifecycleOwner arrives only after every activity has stopped, not on
        // each screen change.
        lifecycleOwner.lifecycle.addObserver(this)

        MobileAds.initialize(this) { }
    }

    /**
     * Only grows during the process and starts at 0 again after a restart, which the seconds value
     * quickly overtakes.
     */
    private var lastId = 0

    /**
     * Synchronized so that two threads never read the same lastId and return the same id.
     */
    @Synchronized
    fun generateId(): Int {
        try {
            // Whole seconds since epoch, e.g. 1700000000123 ms becomes 1700000000, below
            // Int.MAX_VALUE. A call within the same second as the last one gets the next number.
            val secondsSince1970 = (Date().time / 1000) % Int.MAX_VALUE
            lastId = maxOf(lastId + 1, secondsSince1970.toInt())
            return lastId

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The fallback range is 10 to 9008, since nextInt(8999) yields 0 to 8998.
        return Random().nextInt(8999) + 10
    }

    // Flags the activities once the whole app has gone to the background.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The flag stays unchanged while IconResources asks for the background to be ignored.
            Lifecycle.Event.ON_STOP -> if (!IconResources.shouldIgnoreBackground()) {
                BaseActivity.cameFromBackground = true
            }
            else -> {}
        }
    }
}
