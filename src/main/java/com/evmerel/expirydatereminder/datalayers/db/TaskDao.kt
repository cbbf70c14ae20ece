/*
 * Declares the Room queries for tasks and their groups. Every task-info query extends TASK_INFO
 * with a WHERE or ORDER BY clause, so each one returns the same joined columns. groupItemCount
 * joins the other way round to count the tasks in each group.
 */
package com.evmerel.expirydatereminder.datalayers.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import com.evmerel.expirydatereminder.datalayers.model.GroupItem
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import com.evmerel.expirydatereminder.datalayers.model.TaskModel

/**
 * Tasks and groups. A task names its group in `group`; the AllInfoTaskModel queries join that
 * name to the group's icon, falling back to ic_gp0 when no group has that name.
 */
@Dao
interface TaskDao {

    @Insert
    fun insertTask(taskModel: TaskModel)

    @Insert
    fun insertGroup(groups: List<GroupModel>)

    @Insert
    fun insertGroup(group: GroupModel)

    @Query("SELECT * FROM TaskModel ORDER BY id")
    fun getAllTask(): List<TaskModel>

    @Query("$TASK_INFO ORDER BY t.id")
    fun getAllTaskInfo(): List<AllInfoTaskModel>

    @Query("$TASK_INFO WHERE t.`group` = :groupName ORDER BY t.id")
    fun getAllGroupTask(groupName: String?): List<AllInfoTaskModel>

    @Query("$TASK_INFO WHERE t.id = :id")
    fun getDataById(id: Int): AllInfoTaskModel

    @Query("SELECT * FROM TaskModel WHERE id = :id")
    fun taskDataById(id: Int): TaskModel

    @Query("SELECT * FROM GroupModel ORDER BY id")
    fun getAllGroupList(): List<GroupModel>

    /**
     * A row matches when the task's time is at or before timeMillis and its expired flag equals
     * expired. For example, passing false with a future time gives the unexpired tasks due by
     * then.
     */
    @Query("$TASK_INFO WHERE t.timeMillis <= :timeMillis AND t.expired = :expired ORDER BY t.id")
    fun getAllExpiredSoonList(timeMillis: Long, expired: Boolean): List<AllInfoTaskModel>

    @Query("$TASK_INFO WHERE t.expired = :expired ORDER BY t.id")
    fun getTaskExpiredList(expired: Boolean): List<AllInfoTaskModel>

    @Query("DELETE FROM TaskModel WHERE expired = :expired")
    fun deleteAllExpiredItems(expired: Boolean)

    /**
     * Room returns the number of rows deleted, so 0 means no task had this id.
     */
    @Query("DELETE FROM TaskModel WHERE id = :id")
    fun taskDeleteById(id: Int): Int

    @Query("UPDATE TaskModel SET notify = :notify WHERE id = :id")
    fun taskNotifyUpdate(id: Int, notify: Boolean)

    @Query("UPDATE TaskModel SET expired = :expired WHERE id = :id")
    fun taskExpiredUpdate(id: Int, expired: Boolean)

    /**
     * Only the stored name is trimmed and lowercased, so name must already be trimmed and
     * lowercase: a stored " Milk " matches "milk" but not "Milk".
     */
    @Query("SELECT * FROM GroupModel WHERE LOWER(TRIM(groupName)) = :name")
    fun getListGroupName(name: String): List<GroupModel>

    @Query(
        "SELECT g.id, g.iconResource, g.groupName, COUNT(t.id) AS itemCount FROM GroupModel g " +
            "LEFT JOIN TaskModel t ON t.`group` = g.groupName GROUP BY g.id ORDER BY g.id"
    )
    /**
     * The LEFT JOIN keeps groups that have no tasks, and COUNT(t.id) skips the null task ids they
     * produce, so an empty group gets itemCount 0 rather than 1.
     */
    fun groupItemCount(): List<GroupItem>

    companion object {
        // A task whose group name matches no GroupModel still comes back, with the icon ic_gp0 and
        // its own group text as groupName. A name shared by two groups returns the task twice.
        const val TASK_INFO =
            "SELECT t.id, t.itemName, t.timeMillis, t.reminderDay, t.`group`, t.note, t.expired, t.notify, t.isSelected, " +
                "COALESCE(g.iconResource, 'ic_gp0') AS iconResource, COALESCE(g.groupName, t.`group`) AS groupName " +
                "FROM TaskModel t LEFT JOIN GroupModel g ON g.groupName = t.`group`"
    }
}
