/*
 * Room table of groups; an id of 0 makes Room generate one.
 */
package com.evmerel.expirydatereminder.datalayers.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GroupModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val iconResource: String,
    val groupName: String


)
