/*
 * Presents icon choices in a RecyclerView, each named by a drawable resource name, and marks one
 * as chosen. Binding resolves each name to a drawable and gives the selected background to the row
 * whose adapter position equals selectedPosition. A tap reports the index and icon name to
 * DayItemListener.onItemSelected, moves the selection to that row and rebinds all rows so only one
 * keeps the selected background.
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
import app.ui.binding.GroupIconItemBinding

/**
 * Build through the secondary constructor. The no-argument one leaves the lateinit fields
 * uninitialized, and binding would then fail on first access.
 */
class GroupIconAdapter() : RecyclerView.Adapter<GroupIconAdapter.GroupIconViewHolder>() {

    lateinit var context: Context
    private lateinit var icons: List<String>
    private lateinit var dialogListener: DayItemListener
    private var selectedPosition: Int = 0

    constructor(
        context: Context,
        lstGroupIcon: List<String>,
        dialogListener: DayItemListener,
        selectedPosition: Int
    ) : this() {
        this.context = context
        icons = lstGroupIcon
        this.dialogListener = dialogListener
        this.selectedPosition = selectedPosition
    }

    // BIND ICON CLICK
    private fun onIconClick(position: Int, holder: GroupIconViewHolder) {
        dialogListener.onItemSelected(position, icons[position])
        selectedPosition = holder.adapterPosition
        notifyDataSetChanged()
    }

    // BIND ICON VIEW
    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindIcon(holder: GroupIconViewHolder, position: Int) {
        val resourceId = context.resources.getIdentifier(icons[position], "drawable", context.packageName)

        // The background is set in both branches because recycled holders keep the look of the row
        // they showed before. For example, with selectedPosition 0, a holder reused from row 0 for
        // row 5 must be reset to bg_icon.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.root.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.bg_icon_selected))
        } else {
            holder.binding.root.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.bg_icon))
        }

        holder.binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
        holder.binding.root.setOnClickListener { onIconClick(position, holder) }
    }

    // onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupIconViewHolder {
        val binding = GroupIconItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return GroupIconViewHolder(binding)
    }

    // getItemCount
    override fun getItemCount(): Int = icons.size

    // onBindViewHolder
    override fun onBindViewHolder(holder: GroupIconViewHolder, position: Int) {
        bindIcon(holder, position)
    }

    // GROUP ICON VIEW HOLDER
    class GroupIconViewHolder(val binding: GroupIconItemBinding) : RecyclerView.ViewHolder(binding.root)
}
