package com.evmerel.expirydatereminder

import android.os.Looper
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

/**
 * Base of the app's tests: the real BaseApplication, started through AppRunner. The app keeps
 * its database and WorkManager in statics, which outlive one test; they are dropped after each.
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
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    @After
    fun dropSingletons() {
        TaskDB::class.java.getDeclaredField("taskDB").apply {
            isAccessible = true
            (get(null) as TaskDB?)?.close()
            set(null, null)
        }
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply {
                isAccessible = true
                set(null, null)
            }
        }
        BillingClient.setTestPurchase(null)
    }

    companion object {
        const val DAY = 86400000L
    }
}
