package listeners

import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel

/**
 * Row actions of TaskAdapter and TaskListAdapter. The list is the one the adapter shows, so the
 * position indexes it.
 */
interface TaskItemListener {
    fun onDeleteClick(position: Int, taskList: List<AllInfoTaskModel>)
    fun onNotifyClick(position: Int, taskList: List<AllInfoTaskModel>)
    fun onItemClick(position: Int)
    fun onItemLongClick(position: Int)
}
