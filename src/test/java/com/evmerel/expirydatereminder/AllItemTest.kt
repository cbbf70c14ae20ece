/*
 * Drives AllItemActivity under Robolectric: the item list, its search box, four-way sort, notify
 * toggle, detail dialog, single and multiple delete, the per-group view, results coming back from
 * the add screen and the back button. Items are stored through the task helper before the screen
 * opens, and each deletion is checked in the store, on screen and in the state of the item's
 * WorkManager reminder.
 */
package com.evmerel.expirydatereminder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evmerel.expirydatereminder.activities.AddNewItemActivity
import com.evmerel.expirydatereminder.activities.AllItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import utils.DateUtils

class AllItemTest : AppTest() {

    /**
     * Read once per test instance, so every expiry in a test is an offset from the same moment.
     */
    private val now = System.currentTimeMillis()

    private fun screen(intent: Intent? = null): AllItemActivity {
        val activity = Robolectric.buildActivity(AllItemActivity::class.java, intent).setup().get()
        // Setup can return before the list is filled, so the screen is handed out only once its
        // adapter is set.
        waitFor { activity.binding.recyclerView.adapter != null }
        return activity
    }

    private val AllItemActivity.list: RecyclerView get() = binding.recyclerView

    /**
     * Expects exactly one job per tag; single fails on none or on more than one.
     */
    private fun reminderState(id: Int) =
        WorkManager.getInstance(app).getWorkInfosByTag("task_reminder_$id").get().single().state

    @Test
    fun listsNewestFirstSearchesByNameAndSortsFourWays() {
        task("Bread", now + 3 * DAY)
        task("milk", now + DAY)
        task("Apple", now + 2 * DAY)
        val activity = screen()
        // Stored as Bread, milk, Apple and shown in reverse; MIL finding milk shows the search
        // ignores case.
        assertEquals(listOf("Apple", "milk", "Bread"), activity.list.texts(R.id.tvName))
        activity.binding.searchInput.setText("MIL")
        assertEquals(listOf("milk"), activity.list.texts(R.id.tvName))
        activity.binding.searchInput.setText("")
        // One expected list per sort option, in the dialog's order: name A-Z, name Z-A, time
        // ascending, time descending; with expiries milk +1, Apple +2, Bread +3 days, time
        // ascending gives milk, Apple, Bread.
        val orders = listOf(
            listOf("Apple", "Bread", "milk"), listOf("milk", "Bread", "Apple"),
            listOf("milk", "Apple", "Bread"), listOf("Bread", "Apple", "milk")
        )
        // The sort dialog is reopened for each option before applySort picks it.
        orders.forEachIndexed { option, expected ->
            activity.binding.statusBinding.iconButton.performClick()
            applySort(option)
            assertEquals(expected, activity.list.texts(R.id.tvName))
        }
    }

    @Test
    fun notifyToggleIsStoredAndATapShowsTheItem() {
        val id = task("Milk", now + DAY, group = "Medicine")
        val activity = screen()
        // The first tap turns notify off, so items start with it on; the second tap turns it back
        // on.
        activity.list.row(0).findViewById<View>(R.id.tvNotify)!!.performClick()
        assertFalse(dao.taskDataById(id).notify)
        activity.list.row(0).findViewById<View>(R.id.tvNotify)!!.performClick()
        assertTrue(dao.taskDataById(id).notify)
        // A tap on the row opens a detail dialog showing the item's group.
        activity.list.row(0).performClick()
        assertEquals("Medicine", dialogText(R.id.detailGroup))
    }

    @Test
    fun deleteOneAfterConfirmRemovesTheMatchUnderSearchAndCancelsItsReminder() {
        val bread = task("Bread", now + 3 * DAY)
        val milk = task("Milk", now + 2 * DAY)
        listOf(bread, milk).forEach { DateUtils.scheduleNotification(app, DAY, it) }
        val activity = screen()
        activity.binding.searchInput.setText("mil")
        // With mil typed only Milk is shown, so row 0 must mean Milk and not the first stored
        // item; only its reminder is cancelled.
        activity.list.row(0).findViewById<View>(R.id.btnInfo)!!.performClick()
        click(R.id.btnDelete)
        assertEquals(listOf("Bread"), dao.getAllTask().map { it.itemName })
        assertEquals(listOf("Bread"), activity.list.texts(R.id.tvName))
        assertEquals(WorkInfo.State.CANCELLED, reminderState(milk))
        assertEquals(WorkInfo.State.ENQUEUED, reminderState(bread))
    }

    @Test
    fun afterAClearedSearchSortAndDeleteActOnTheRowShown() {
        task("Milk", now + DAY)
        task("Apple", now + 2 * DAY)
        task("Bread", now + 3 * DAY)
        val activity = screen()
        activity.binding.searchInput.setText("mil")
        activity.binding.searchInput.setText("")
        activity.binding.statusBinding.iconButton.performClick()
        // Option 0 over Milk, Apple, Bread puts Apple first, and deleting row 0 must remove Apple
        // even after the search was used; the store keeps insertion order while the list keeps the
        // sort.
        applySort(0)
        assertEquals("Apple", activity.list.texts(R.id.tvName)[0])
        activity.list.row(0).findViewById<View>(R.id.btnInfo)!!.performClick()
        click(R.id.btnDelete)
        assertEquals(listOf("Milk", "Bread"), dao.getAllTask().map { it.itemName })
        assertEquals(listOf("Bread", "Milk"), activity.list.texts(R.id.tvName))

        activity.binding.titleText.performClick()
        val add = shadowOf(activity).nextStartedActivityForResult
        // Result code 75 with a new item's id puts it on top without resorting: Cheese, Bread,
        // Milk, so row 2 is Milk and Cheese, Bread remain.
        shadowOf(activity).receiveResult(add.intent, 75, Intent().putExtra("id", task("Cheese", now + DAY)))
        activity.list.row(2).findViewById<View>(R.id.btnInfo)!!.performClick()
        click(R.id.btnDelete)
        assertEquals(listOf("Cheese", "Bread"), activity.list.texts(R.id.tvName))
    }

    @Test
    fun longPressSelectsSelectAllThenDeleteEmptiesTheListAndTheEmptyViewOffersAdd() {
        val ids = listOf(task("Bread", now + 3 * DAY), task("Milk", now + 2 * DAY))
        ids.forEach { DateUtils.scheduleNotification(app, DAY, it) }
        val activity = screen()
        // A long press starts selection with row 0; a plain tap then adds row 1, and with both
        // selected select all is checked.
        activity.list.row(0).performLongClick()
        activity.list.row(1).performClick()
        assertEquals(View.VISIBLE, activity.binding.statusBinding.deleteSelectedButton.visibility)
        assertTrue(activity.binding.statusBinding.selectAllCheckBox.isChecked)
        activity.binding.statusBinding.deleteSelectedButton.performClick()
        click(R.id.btnDelete)
        assertTrue(dao.getAllTask().isEmpty())
        // Every selected item's reminder is cancelled, and the empty view's button opens the add
        // screen.
        ids.forEach { assertEquals(WorkInfo.State.CANCELLED, reminderState(it)) }
        val add = activity.binding.emptyViewBinding.btnAddNewItem
        assertEquals(View.VISIBLE, activity.binding.emptyViewBinding.root.visibility)
        add.performClick()
        assertEquals(AddNewItemActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aGroupListShowsOnlyItsItemsUnderItsTitleAndAnAddedItemComesOnTop() {
        task("Aspirin", now + DAY, group = "Medicine")
        task("Milk", now + DAY)
        // GROUP_NAME limits the list to that group and titles it with the name plus Items; the add
        // screen gets the same group, and the returned item lands above Aspirin.
        val activity = screen(Intent(app, AllItemActivity::class.java).putExtra("GROUP_NAME", "Medicine"))
        assertEquals("Medicine Items", activity.binding.statusBinding.tvTitle.text.toString())
        assertEquals(listOf("Aspirin"), activity.list.texts(R.id.tvName))
        activity.binding.titleText.performClick()
        val add = shadowOf(activity).nextStartedActivityForResult
        assertEquals("Medicine", add.intent.getStringExtra("GROUP_NAME"))
        val id = task("Ibuprofen", now + 2 * DAY, group = "Medicine")
        shadowOf(activity).receiveResult(add.intent, 75, Intent().putExtra("id", id))
        assertEquals(listOf("Ibuprofen", "Aspirin"), activity.list.texts(R.id.tvName))
    }

    @Test
    fun backClearsTheSearchThenTheSelectionThenLeaves() {
        task("Milk", now + DAY)
        val activity = screen()
        activity.binding.searchInput.setText("mil")
        // Back first clears the search, then ends selection and hides the delete button, and only
        // the third press finishes the activity.
        activity.onBackPressed()
        assertEquals("", activity.binding.searchInput.text.toString())
        activity.list.row(0).performLongClick()
        activity.onBackPressed()
        assertEquals(View.GONE, activity.binding.statusBinding.deleteSelectedButton.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
