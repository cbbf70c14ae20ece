/*
 * Shows groups with an icon and a name, and highlights one chosen group, starting from the
 * constructor's selectedPosition. Each bind resolves the group's icon name to a drawable ID, then
 * sizes and colors the name by whether the holder's adapter position equals selectedPosition. A
 * tap sends the index and group name to DayItemListener.onGroupSelected, stores the new selection
 * and rebinds every row, so the highlight moves to the tapped group.
 */
package app.reminder.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import listeners.DayItemListener
import com.evmerel.expirydatereminder.R
import app.ui.binding.GroupModelItemBinding
import com.evmerel.expirydatereminder.datalayers.model.GroupModel

/**
 * All lateinit fields come from the secondary constructor. Instances made with the no-argument one
 * have no context or list to bind.
 */
class GroupModelAdapter() : RecyclerView.Adapter<GroupModelAdapter.GroupModelViewHolder>() {

    lateinit var context: Context
    private lateinit var groupItems: List<GroupModel>
    private lateinit var dialogListener: DayItemListener
    private var selectedPosition: Int = 0

    constructor(
        context: Context,
        lstGroupItem: List<GroupModel>,
        dialogListener: DayItemListener,
        selectedPosition: Int
    ) : this() {
        this.context = context
        groupItems = lstGroupItem
        this.dialogListener = dialogListener
        this.selectedPosition = selectedPosition
    }

    // BIND GROUP ITEM CLICK
    private fun onGroupItemClick(position: Int, holder: GroupModelViewHolder) {
        dialogListener.onGroupSelected(position, groupItems[position].groupName)
        selectedPosition = holder.adapterPosition
        notifyDataSetChanged()
    }

    // BIND GROUP ITEM VIEW
    @SuppressLint("ResourceType")
    fun bindGroupItem(holder: GroupModelViewHolder, position: Int) {
        // The icon name must match a drawable file name in this package, and getIdentifier yields
        // 0 when it does not.
        val resourceId = context.resources.getIdentifier(groupItems[position].iconResource, "drawable", context.packageName)

        holder.binding.tvGroupName.text = groupItems[position].groupName

        // Both branches set size and color, since a recycled holder still carries the styling of
        // its previous row. For example, with selectedPosition 1, row 1 gets 18sp in the selected
        // color and every other row gets 16sp.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.tvGroupName.textSize = 18F
            holder.binding.tvGroupName.setTextColor(holder.binding.tvGroupName.context.resources.getColor(R.color.selected_text))
        } else {
            holder.binding.tvGroupName.textSize = 16F
            holder.binding.tvGroupName.setTextColor(holder.binding.tvGroupName.context.resources.getColor(R.color.text_color))
        }

        holder.binding.ivGroupIcon.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
        holder.binding.root.setOnClickListener { onGroupItemClick(position, holder) }
    }

    // onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupModelViewHolder {
        val binding = GroupModelItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return GroupModelViewHolder(binding)
    }

    // getItemCount
    override fun getItemCount(): Int = groupItems.size

    // onBindViewHolder
    override fun onBindViewHolder(holder: GroupModelViewHolder, position: Int) {
        bindGroupItem(holder, position)
    }

    // GROUP MODEL VIEW HOLDER
    class GroupModelViewHolder(val binding: GroupModelItemBinding) : RecyclerView.ViewHolder(binding.root)
}
