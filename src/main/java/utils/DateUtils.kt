package utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evmerel.expirydatereminder.R
import com.evmerel.expirydatereminder.activities.SplashActivity
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.notification.workmanager.TaskWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

object DateUtils {

    const val DAY_MILLIS = 86400000L

    /**
     * Calendar days from today to the day of timeMillis: 0 for today, 1 for tomorrow, negative
     * for past days.
     */
    fun daysUntil(timeMillis: Long): Int {
        val dayStart = { millis: Long ->
            Calendar.getInstance().apply {
                this.timeInMillis = millis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
        return Math.round((dayStart(timeMillis) - dayStart(System.currentTimeMillis())).toDouble() / DAY_MILLIS).toInt()
    }

    /**
     * Whole days of time left until timeMillis, so a reminder that many days earlier is still
     * ahead.
     */
    fun getRemainingDays(timeMillis: Long): Int = (getTimeLeft(timeMillis) / DAY_MILLIS).toInt()

    fun getTimeLeft(timeMillis: Long): Long = timeMillis - System.currentTimeMillis()

    /**
     * Opens the app at its launcher screen.
     */
    fun getIntent(context: Context): Intent =
        Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    fun showNotification(context: Context, channelId: String, id: Int, title: String, message: String, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(id, notification)
    }

    /**
     * Queues TaskWorker for the task after delayMillis, tagged with the tag prefix and the task
     * id, which is what deleting the task cancels.
     */
    fun scheduleNotification(context: Context, delayMillis: Long, taskId: Int) {
        val request = OneTimeWorkRequest.Builder(TaskWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(Data.Builder().putInt("id", taskId).build())
            .addTag(context.getString(R.string.task_tag_prefix) + taskId)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    /**
     * Cancels every task's queued reminder and queues each unexpired task's again, with the delay
     * that saving it gives.
     */
    fun resetReminders(context: Context) {
        val taskDao = TaskDB.getMyDatabase(context)?.getDao() ?: return
        val workManager = WorkManager.getInstance(context)
        val now = System.currentTimeMillis()
        for (task in taskDao.getAllTask()) {
            workManager.cancelAllWorkByTag(context.getString(R.string.task_tag_prefix) + task.id)
            if (!task.expired) {
                scheduleNotification(context, task.timeMillis - task.reminderDay * DAY_MILLIS - now, task.id)
            }
        }
    }
}
