/*
 * A task row joined with its group's icon and name.
 */
package com.evmerel.expirydatereminder.datalayers.model

data class AllInfoTaskModel(
        val id: Int,
        val itemName: String,
        val timeMillis: Long,
        val reminderDay: Int,
        val group: String,
        val note: String,
        val expired: Boolean,
        var notify: Boolean = true,
        val iconResource: String,
        val groupName: String
) {
        /**
         * Sits outside the constructor, so equals, hashCode and copy ignore it.
         */
        var isSelected = false
}
