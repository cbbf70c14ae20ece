/*
 * Shows a list of day labels as tappable text rows and keeps one of them highlighted as the
 * current choice. Only the secondary constructor fills the lateinit fields that
 * onCreateViewHolder, getItemCount and binding read, so it must be the one used. A tap reports the
 * chosen index and label to the DayItemListener, moves selectedPosition to that row and redraws
 * every row so only that row keeps the larger, selected styling.
 */
package app.reminder.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterItemBinding
import listeners.DayItemListener
import com.evmerel.expirydatereminder.R

class RemindDayAdapter() : RecyclerView.Adapter<RemindDayAdapter.DayViewHolder>() {

    lateinit var context: Context
    private lateinit var lstRemDay: List<String>
    private lateinit var dialogListener: DayItemListener
    /**
     * Index of the highlighted row. The constructor supplies the starting value and each click
     * replaces it.
     */
    private var selectedPosition = 0

    constructor(
        context: Context,
        lstRemDay: List<String>,
        dialogListener: DayItemListener,
        selectedPosition: Int
    ) : this() {
        this.context = context
        this.lstRemDay = lstRemDay
        this.dialogListener = dialogListener
        this.selectedPosition = selectedPosition
    }

    class DayViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = FilterItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        bindDayItem(holder, position)
    }

    override fun getItemCount(): Int {
        return lstRemDay.size
    }

    private fun bindDayItem(holder: DayViewHolder, position: Int) {
        holder.binding.tvFilter.text = lstRemDay[position]

        // The highlighted row gets 18f text in the selected colour and every other row gets 16f in
        // the normal colour. Both branches set both values because a recycled holder may still
        // carry the other style.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.tvFilter.textSize = 18f
            holder.binding.tvFilter.setTextColor(holder.binding.tvFilter.context.resources.getColor(R.color.selected_text))
        } else {
            holder.binding.tvFilter.textSize = 16f
            holder.binding.tvFilter.setTextColor(holder.binding.tvFilter.context.resources.getColor(R.color.text_color))
        }

        holder.binding.tvFilter.setOnClickListener {
            onDayClicked(position, holder, it)
        }
    }

    private fun onDayClicked(position: Int, holder: DayViewHolder, view: View) {
        dialogListener.onDaySelected(position, lstRemDay[position])

        // notifyDataSetChanged rebinds all rows, so the previously highlighted row drops back to
        // 16f and the tapped one grows to 18f.
        selectedPosition = holder.adapterPosition
        notifyDataSetChanged()
    }

}
