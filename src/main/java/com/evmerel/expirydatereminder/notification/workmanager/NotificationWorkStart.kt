/*
 * Worker that posts a fixed reminder whose title and text come from string resources, on a channel
 * named after the package plus ANDROID. It skips posting when the stored ad-free flag is true.
 * NotificationWorkManager schedules it, and it reports success whether or not anything was shown.
 */
package com.evmerel.expirydatereminder.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.common.module.storage.AppPref
import com.evmerel.expirydatereminder.application.BaseApplication
import com.evmerel.expirydatereminder.R
import utils.DateUtils

class NotificationWorkStart(
    val context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {


    override fun doWork(): Result {
        val channelId: String = context.packageName + "ANDROID"

        val intent = DateUtils.getIntent(context)
        val title: String = context.resources.getString(R.string.notification_title)
        val message: String = context.resources.getString(R.string.notification_message)
        val sharedPreferences = AppPref.getInstance().sharedPreferences
        val isAdFree: Boolean = sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

        if (!isAdFree) {
            DateUtils.showNotification(
                context,
                channelId,
                (context.applicationContext as BaseApplication).generateId(),
                title, message, intent
            )
        }


        return Result.success()

    }
}
