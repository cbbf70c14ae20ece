package com.evmerel.expirydatereminder

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.android.billingclient.api.BillingClient
import com.evmerel.expirydatereminder.application.BaseApplication
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.TaskModel
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the app's tests: the real BaseApplication, started through AppRunner. The app keeps
 * its database, WorkManager and the startup initializers in statics, which outlive one test;
 * they are dropped after each.
 */
@RunWith(AppRunner::class)
abstract class AppTest {

    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    val dao: TaskDao get() = TaskDB.getMyDatabase(app)!!.getDao()

    val prefs get() = app.getSharedPreferences(app.packageName + "_pref", 0)

    /** Stores a task and returns its id. */
    fun task(name: String, timeMillis: Long, group: String = "Food", expired: Boolean = false, reminderDay: Int = 0, note: String = ""): Int {
        dao.insertTask(TaskModel(0, name, timeMillis, reminderDay, group, note, expired, true))
        return dao.getAllTask().last().id
    }

    /** Runs the main looper until condition holds; the screens load their lists on IO threads. */
    fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    /** The row view at position, laying the list out first when it has not been drawn yet. */
    fun RecyclerView.row(position: Int): View {
        if (findViewHolderForAdapterPosition(position) == null) {
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 2000)
        }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun RecyclerView.texts(viewId: Int): List<String> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<android.widget.TextView>(viewId)!!.text.toString() }

    val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    fun click(viewId: Int) = dialog.findViewById<View>(viewId)!!.performClick()

    /** Picks a row of the open sort dialog and presses Apply. */
    fun applySort(option: Int) {
        dialog.findViewById<RecyclerView>(R.id.recycler_list)!!.row(option).findViewById<View>(R.id.tvFilter)!!.performClick()
        click(R.id.btnApply)
    }

    /** Presses the positive button of the latest AlertDialog; its click arrives through the looper. */
    fun confirm() {
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of a view in the latest dialog. */
    fun dialogText(viewId: Int): String = dialog.findViewById<android.widget.TextView>(viewId)!!.text.toString()

    @After
    fun dropSingletons() {
        TaskDB::class.java.getDeclaredField("taskDB").apply {
            isAccessible = true
            (get(null) as TaskDB?)?.close()
            set(null, null)
        }
        for ((type, name) in listOf(WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")) {
            type.getDeclaredField(name).apply {
                isAccessible = true
                set(null, null)
            }
        }
        BillingClient.setTestPurchase(null)
        BillingClient::class.java.getDeclaredField("lastLaunchedProductId").apply {
            isAccessible = true
            set(null, null)
        }
    }

    companion object {
        const val DAY = 86400000L
    }
}
