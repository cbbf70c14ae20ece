package utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeUtils {

    /** Hour of the day at which the periodic notice is shown. */
    private const val NOTICE_HOUR = 10

    /**
     * Minutes from now until the next NOTICE_HOUR o'clock, today or tomorrow.
     */
    fun getDelayMinutes(): Long {
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, NOTICE_HOUR)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        return TimeUnit.MILLISECONDS.toMinutes(next.timeInMillis - now.timeInMillis)
    }
}
