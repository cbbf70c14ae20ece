/*
 * Worker that loads one stored task by the integer "id" in its input data, posts a reminder for it
 * when the task's notify flag is set, and then either schedules another reminder or marks the task
 * expired. dataBaseInitialize must run before the task is read, because taskDao is lateinit and
 * stays unset when TaskDB.getMyDatabase returns null. showTaskNotification builds the notification
 * itself, creating the REMINDER_CHANNEL channel on API 26 and later and following the stored sound
 * preference.
 */
package com.evmerel.expirydatereminder.notification.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.common.module.storage.AppPref
import com.evmerel.expirydatereminder.application.BaseApplication
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.R
import utils.DateUtils
import java.util.Calendar
import java.util.Date

class TaskWorker(
    val context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {

    /**
     * Set only by dataBaseInitialize; reading it before that, or after a null database, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taskDao: TaskDao
    private fun dataBaseInitialize() {
        val db = TaskDB.getMyDatabase(context)
        if (db != null) {
            taskDao = db.getDao()
        }
    }

    private fun showTaskNotification(
        channelId: String,
        notificationID: Int,
        title: String,
        message: String,
        intent: Intent
    ) {
        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val color: Int =
            ContextCompat.getColor(context, R.color.notification_color)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id doubles as the request code, so each reminder gets its own
        // PendingIntent; FLAG_ONE_SHOT lets it be sent only once.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                notificationID,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        // Channels exist only from API 26. Creating one whose id already exists updates only its
        // name and description, so the light, vibration and badge settings take effect only the
        // first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                channelId,
                context.getString(R.string.reminder_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.description = context.getString(R.string.reminder_channel_name)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.BLUE
            mChannel.enableVibration(true)
            mChannel.setShowBadge(true)
            mNotificationManager.createNotificationChannel(mChannel)
        }


        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)


        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(title)
            .setContentText(message)

        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.setAutoCancel(true)
        val sharedPreferences = AppPref.getInstance().sharedPreferences
        val enableSound: Boolean = sharedPreferences.getBoolean("NOTIFICATION_SOUND", true)
        // The sound preference defaults to true when unset. When it is off, updates to the same id
        // don't alert again, and the reminder is posted silent: from API 26 the channel's sound
        // would play otherwise.
        if (enableSound) {
            builder.setOnlyAlertOnce(false)
        } else {
            builder.setOnlyAlertOnce(true)
            builder.setSilent(true)
        }
        builder.setSound(soundUri)
        // Priority matters only below API 26; from then on the channel's IMPORTANCE_DEFAULT
        // governs.
        builder.setPriority(Notification.PRIORITY_LOW)
        builder.color = color
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        mNotificationManager.notify(notificationID, notification)

    }


    override fun doWork(): Result {
        dataBaseInitialize()
        // A missing "id" input reads as 0.
        val taskId = inputData.getInt("id", 0)
        val taskModel = taskDao.taskDataById(taskId)
        val intent: Intent = DateUtils.getIntent(context)
        var message = taskModel.note
        // An empty note falls back to the item name, a space and a suffix from resources, e.g.
        // item "Milk" gives "Milk " followed by the suffix.
        if (message.isEmpty()) {
            message =
                String.format("%s %s", taskModel.itemName, context.getString(R.string.default_reminder_suffix))
        }
        if (taskModel.notify) {
            showTaskNotification(
                "REMINDER_CHANNEL",
                (applicationContext as BaseApplication).generateId(),
                taskModel.itemName,
                message,
                intent
            )
        }

        // While time remains, the next reminder is scheduled for the span left, e.g. timeMillis
        // 10,000 ms past now gives a diff of 10,000. Otherwise the task is flagged expired and
        // nothing further is scheduled.
        if (DateUtils.getTimeLeft(taskModel.timeMillis) > 0) {
            val currentDate: Date = Calendar.getInstance().time
            val diff: Long = taskModel.timeMillis - currentDate.time
            DateUtils.scheduleNotification(context, diff, taskModel.id)
        } else {
            taskDao.taskExpiredUpdate(taskId, true)
        }

        return Result.success()
    }
}
