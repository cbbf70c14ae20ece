/*
 * Room row for a tracked item with its expiry time, reminder day and group.
 */
package com.evmerel.expirydatereminder.datalayers.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TaskModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val itemName: String,
    val timeMillis: Long,
    val reminderDay: Int,
    val group: String,
    val note: String,
    val expired: Boolean,
    var notify: Boolean = true,

) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected = false


}
