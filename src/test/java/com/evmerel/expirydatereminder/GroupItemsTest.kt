/*
 * Runs the groups screen on two stored groups and three tasks, and checks the per-group counts,
 * opening a group, and the add-group dialog. @Before stores Food with two tasks and Medicine with
 * one, so every test starts from the same counts. save types a name into the add-group dialog's
 * field and presses the view with id list_title, which acts as the save button. New groups are
 * checked by reading the dao, and the list is checked once it reloads.
 */
package com.evmerel.expirydatereminder

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.expirydatereminder.activities.AllItemActivity
import com.evmerel.expirydatereminder.activities.GroupItemsActivity
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GroupItemsTest : AppTest() {

    @Before
    fun storeGroupsAndItems() {
        // Id 0 lets the database assign ids; Food and Medicine get 1 and 2, so a third group gets
        // 3.
        dao.insertGroup(listOf(GroupModel(0, "ic_gp1", "Food"), GroupModel(0, "ic_gp2", "Medicine")))
        task("Milk", System.currentTimeMillis() + DAY)
        task("Bread", System.currentTimeMillis() + DAY)
        task("Aspirin", System.currentTimeMillis() + DAY, group = "Medicine")
    }

    private fun screen(): GroupItemsActivity {
        val activity = Robolectric.buildActivity(GroupItemsActivity::class.java).setup().get()
        waitFor { activity.binding.recyclerView.adapter != null }
        return activity
    }

    private fun save(name: String) {
        dialog.findViewById<EditText>(R.id.search_input)!!.setText(name)
        click(R.id.list_title)
    }

    @Test
    fun listsGroupsWithTheirItemCountsAndOpensAGroupsItems() {
        val activity = screen()
        val list = activity.binding.recyclerView
        assertEquals(listOf("Food", "Medicine"), list.texts(R.id.tvGroupName))
        // The count text uses "Items" even for one.
        assertEquals(listOf("2 Items", "1 Items"), list.texts(R.id.tvItemCount))
        list.row(1).performClick()
        // The tap starts AllItemActivity and passes the group's name and icon as extras.
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(AllItemActivity::class.java.name, open.component?.className)
        assertEquals("Medicine", open.getStringExtra("GROUP_NAME"))
        assertEquals("ic_gp2", open.getStringExtra("GROUP_ICON"))
    }

    @Test
    fun aNewGroupIsStoredWithTheChosenIconAndListedWithNoItemsAndTheNextUntappedGetsTheFirstIcon() {
        val activity = screen()
        activity.binding.footerText.performClick()
        // Icon row 3 is expected to store ic_gp3, and the padded name is expected to be stored
        // trimmed.
        dialog.findViewById<RecyclerView>(R.id.result_list)!!.row(3).performClick()
        save(" Drinks ")
        assertEquals(GroupModel(3, "ic_gp3", "Drinks"), dao.getAllGroupList().last())
        // The new group appears as the first row, with no items yet.
        waitFor { activity.binding.recyclerView.adapter?.itemCount == 3 }
        assertEquals("0 Items", activity.binding.recyclerView.texts(R.id.tvItemCount)[0])
        activity.binding.footerText.performClick()
        // No icon is tapped this time, so the stored icon falls to ic_gp0.
        save("Garden")
        assertEquals("ic_gp0", dao.getAllGroupList().last().iconResource)
    }

    @Test
    fun anEmptyNameAndAnExistingNameInAnyCaseAreRefused() {
        screen().binding.footerText.performClick()
        val name = dialog.findViewById<EditText>(R.id.search_input)!!
        // A blank name is refused with the enter-name error.
        save("  ")
        assertEquals(app.getString(R.string.enter_group_name), name.error)
        // "MEDICINE " matches the stored Medicine once case and spaces are ignored. The dialog
        // stays open and the count stays at two.
        save("MEDICINE ")
        assertEquals(app.getString(R.string.group_exists), name.error)
        assertTrue(dialog.isShowing)
        assertEquals(2, dao.getAllGroupList().size)
    }
}
