/*
 * Calls the dao directly on two stored groups, Food with id 1 and Medicine with id 2. It covers
 * the icon join with its fallback, the expiring-soon and expired filters, the per-group counts,
 * deletion and the group-name lookup.
 */
package com.evmerel.expirydatereminder

import com.evmerel.expirydatereminder.datalayers.model.GroupItem
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class TaskDaoTest : AppTest() {

    private val now = System.currentTimeMillis()

    @Before
    fun storeGroups() {
        dao.insertGroup(listOf(GroupModel(0, "ic_gp1", "Food"), GroupModel(0, "ic_gp2", "Medicine")))
    }

    @Test
    fun tasksJoinTheirGroupsIconAndFallBackToTheDefaultIcon() {
        val milk = task("Milk", now + DAY)
        // "Unknown" matches no stored group, so the join falls back to ic_gp0 and keeps the task's
        // own group name.
        val other = task("Soap", now + DAY, group = "Unknown")
        assertEquals(listOf("ic_gp1", "Food"), dao.getDataById(milk).let { listOf(it.iconResource, it.groupName) })
        assertEquals(listOf("ic_gp0", "Unknown"), dao.getDataById(other).let { listOf(it.iconResource, it.groupName) })
        assertEquals(listOf("Milk"), dao.getAllGroupTask("Food").map { it.itemName })
    }

    @Test
    fun expiredAndSoonFiltersDeleteCountsAndGroupCounts() {
        task("Milk", now + DAY)
        task("Rice", now + 5 * DAY)
        val old = task("Bread", now - DAY, expired = true)
        task("Aspirin", now + 2 * DAY, group = "Medicine")
        // Milk and Aspirin are due within 3 days. Rice at 5 days is too late and Bread is expired,
        // so both are left out.
        assertEquals(listOf("Milk", "Aspirin"), dao.getAllExpiredSoonList(now + 3 * DAY, false).map { it.itemName })
        assertEquals(listOf("Bread"), dao.getTaskExpiredList(true).map { it.itemName })
        // The Food count of 3 includes expired Bread and distant Rice, so the group count ignores
        // dates.
        assertEquals(listOf(GroupItem(1, "ic_gp1", "Food", 3), GroupItem(2, "ic_gp2", "Medicine", 1)), dao.groupItemCount())
        // The delete returns the number of rows removed: 1 the first time and 0 when the row is
        // already gone.
        assertEquals(1, dao.taskDeleteById(old))
        assertEquals(0, dao.taskDeleteById(old))
    }

    @Test
    fun theGroupNameLookupIgnoresCaseAndSurroundingSpaces() {
        // The name is stored with spaces. The lookup ignores them and case, but "drink" fails, so
        // only whole names match.
        dao.insertGroup(GroupModel(0, "ic_gp3", " Drinks "))
        assertEquals(listOf("Medicine"), dao.getListGroupName("medicine").map { it.groupName })
        assertEquals(1, dao.getListGroupName("drinks").size)
        assertEquals(0, dao.getListGroupName("drink").size)
    }
}
