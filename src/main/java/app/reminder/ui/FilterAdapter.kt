/*
 * Shows filter labels in a RecyclerView and highlights one of them, starting from the index given
 * to the constructor. Binding enlarges and recolors the row whose adapter position equals
 * selectedPosition. A click reports the index and label to DayItemListener, moves the selection
 * and rebinds every row so the old highlight is cleared.
 */
package app.reminder.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.DayItemListener
import com.evmerel.expirydatereminder.R
import app.ui.binding.FilterItemBinding

/**
 * The no-argument constructor leaves the lateinit fields unset. Only the secondary constructor
 * fills them, and it must be used before RecyclerView calls getItemCount or onCreateViewHolder.
 */
class FilterAdapter() : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    lateinit var context: Context
    private lateinit var filters: List<String>
    private lateinit var dialogListener: DayItemListener
    private var selectedPosition: Int = 0

    constructor(
        context: Context,
        lstFilter: List<String>,
        dialogListener: DayItemListener,
        selectedPosition: Int
    ) : this() {
        this.context = context
        filters = lstFilter
        this.dialogListener = dialogListener
        this.selectedPosition = selectedPosition
    }

    // BIND FILTER CLICK
    private fun onFilterClick(position: Int, holder: FilterViewHolder) {
        // The listener is called before selectedPosition changes, so during the callback the
        // adapter still holds the old selection.
        dialogListener.onItemSelected(position, filters[position])
        selectedPosition = holder.adapterPosition
        notifyDataSetChanged()
    }

    // BIND FILTER VIEW
    @SuppressLint("ResourceType")
    fun bindFilter(holder: FilterViewHolder, position: Int) {
        holder.binding.tvFilter.text = filters[position]

        // Compared against the holder's current adapter position. For example, with
        // selectedPosition 2 only the third row gets 18sp and the selected color, and every other
        // row gets 16sp.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.tvFilter.textSize = 18F
            holder.binding.tvFilter.setTextColor(holder.binding.tvFilter.context.resources.getColor(R.color.selected_text))
        } else {
            holder.binding.tvFilter.textSize = 16F
            holder.binding.tvFilter.setTextColor(holder.binding.tvFilter.context.resources.getColor(R.color.text_color))
        }

        holder.binding.tvFilter.setOnClickListener { onFilterClick(position, holder) }
    }

    // onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return FilterViewHolder(binding)
    }

    // getItemCount
    override fun getItemCount(): Int = filters.size

    // onBindViewHolder
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
       bindFilter(holder, position)
    }

    // FILTER VIEW HOLDER
    class FilterViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
