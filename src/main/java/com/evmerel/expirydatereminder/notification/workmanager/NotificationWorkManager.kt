/*
 * Worker that queues NotificationWorkStart as unique one-time work, delayed by
 * TimeUtils.getDelayMinutes() minutes and allowed to run only with a connected network. It first
 * cancels any work under that unique name and then enqueues with KEEP, which would keep, not
 * replace, an unfinished request still registered under the name.
 */
package com.evmerel.expirydatereminder.notification.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import utils.TimeUtils
import java.util.concurrent.TimeUnit

class NotificationWorkManager(
    val context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {


    override fun doWork(): Result {
        WorkManager.getInstance(applicationContext)
            .cancelUniqueWork(NotificationWorkStart::class.java.simpleName)
        val delayMinutes: Long = TimeUtils.getDelayMinutes()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(
            NotificationWorkStart::class.java
        )
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(
                NotificationWorkStart::class.java.simpleName,
                ExistingWorkPolicy.KEEP,
                request
            )
        // Success is reported once the request is queued, and the reminder itself is posted later
        // by NotificationWorkStart.
        return Result.success()
    }
}
