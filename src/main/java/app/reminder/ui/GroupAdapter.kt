/*
 * Lists groups in a RecyclerView, each row showing an icon looked up by name among the drawable
 * resources, the group name and its item count. Tapping a row passes its index and group name to
 * DayItemListener.onGroupSelected. No selection state is kept here, so rows never change their
 * look after a tap.
 */
package app.reminder.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import listeners.DayItemListener
import app.ui.binding.GroupItemBinding
import com.evmerel.expirydatereminder.datalayers.model.GroupItem

/**
 * The lateinit fields are filled only by the secondary constructor, which has to be used before
 * the list is bound.
 */
class GroupAdapter() : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

    lateinit var context: Context
    private lateinit var groups: List<GroupItem>
    private lateinit var dialogListener: DayItemListener

    constructor(
        context: Context,
        lstGroup: List<GroupItem>,
        dialogListener: DayItemListener
    ) : this() {
        this.context = context
        groups = lstGroup
        this.dialogListener = dialogListener
    }

    // BIND GROUP CLICK
    private fun onGroupClick(position: Int) {
        dialogListener.onGroupSelected(position, groups[position].groupName)
    }

    // BIND GROUP VIEW
    @SuppressLint("SetTextI18n")
    fun bindGroup(holder: GroupViewHolder, position: Int) {
        // getIdentifier turns the stored icon name into a drawable ID at run time, and returns 0
        // when no drawable of that name exists in this package.
        val resourceId = context.resources.getIdentifier(groups[position].iconResource, "drawable", context.packageName)
        holder.binding.ivGroupIcon.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
        holder.binding.tvGroupName.text = groups[position].groupName
        // The count is turned into a string before formatting, so an itemCount of 4 gives "4
        // Items".
        holder.binding.tvItemCount.text = String.format("%s Items", groups[position].itemCount.toString())
        holder.binding.root.setOnClickListener { onGroupClick(position) }
    }

    // onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = GroupItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return GroupViewHolder(binding)
    }

    // getItemCount
    override fun getItemCount(): Int = groups.size

    // onBindViewHolder
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        bindGroup(holder, position)
    }

    // GROUP VIEW HOLDER
    class GroupViewHolder(val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root)
}
