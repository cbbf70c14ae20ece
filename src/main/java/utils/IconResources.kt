package utils

import com.evmerel.expirydatereminder.R
import com.evmerel.expirydatereminder.activities.BaseActivity
import com.evmerel.expirydatereminder.application.BaseApplication

/**
 * The fixed lists the dialogs show. Labels come from the string resources, so they match what
 * TaskAdapter.sortTasks and AddNewItemActivity.periodToDays compare against.
 */
object IconResources {

    /** The sort dialog's labels, in the order name A-Z, name Z-A, time ascending, descending. */
    fun getSortOptions(): Array<String> = strings(
        R.string.sort_name_ascending, R.string.sort_name_descending,
        R.string.sort_time_ascending, R.string.sort_time_descending
    )

    /** The reminder periods, shortest first. */
    fun getPeriodList(): Array<String> = strings(
        R.string.one_day, R.string.two_days, R.string.three_days, R.string.one_week,
        R.string.two_weeks, R.string.one_month, R.string.two_months
    )

    /** Drawable names of the group icons; ic_gp0 is also the fallback icon. */
    fun groupIcons(): Array<String> = arrayOf("ic_gp0", "ic_gp1", "ic_gp2", "ic_gp3", "ic_gp4", "ic_gp5")

    /** True while the app has sent the user to another app, so leaving is not a trip to the background. */
    fun shouldIgnoreBackground(): Boolean = BaseActivity.isOpenedExternally()

    private fun strings(vararg ids: Int): Array<String> =
        ids.map { BaseApplication.instance.getString(it) }.toTypedArray()
}
