/*
 * A group's icon and name paired with a count of its items.
 */
package com.evmerel.expirydatereminder.datalayers.model

data class GroupItem(
    val id: Int,
    val iconResource: String,
    val groupName: String,
    val itemCount: Int


)
