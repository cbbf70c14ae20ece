package lists

import com.evmerel.expirydatereminder.datalayers.model.GroupItem

object ListSorter {
    /** The groups by name, A to Z, ignoring case. */
    fun sorted(groups: List<GroupItem>): List<GroupItem> = groups.sortedBy { it.groupName.lowercase() }
}
