/*
 * Displays tasks with their expiry date, days remaining, group, icon and a notify toggle, and
 * switches rows between a normal layout and a selection layout. The adapter holds the caller's
 * mutable list by reference. sortTasks reorders that list in place, while updateTasks and
 * setFilteredList swap in a different list, and each of them then redraws all rows. Row taps,
 * notify taps, info-button taps and long presses go to the TaskItemListener with the row index. A
 * long press also turns on selection mode, so every row shows its selection marker. Only the
 * secondary constructor fills the lateinit fields, so it must be the one used.
 */
package app.reminder.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TaskItemBinding
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import androidx.appcompat.content.res.AppCompatResources
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import listeners.TaskItemListener
import com.evmerel.expirydatereminder.R
import utils.DateUtils

class TaskListAdapter() : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {

    lateinit var context: Context
    private lateinit var lstTask: MutableList<AllInfoTaskModel>
    private lateinit var itemListener: TaskItemListener


    /**
     * When true, rows hide btnInfo and show ivSelected. A long press or setSelectionMode sets it,
     * and it is read only while binding.
     */
    private var selectionMode = false

    constructor(
        context: Context,
        lstTask: MutableList<AllInfoTaskModel>,
        itemListener: TaskItemListener
    ) : this() {
        this.context = context
        this.lstTask = lstTask
        this.itemListener = itemListener
    }


    class TaskViewHolder(val binding: TaskItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This only stores the flag, so rows keep their current look until they are next bound.
     */
    fun setSelectionMode(isActive: Boolean) {
        selectionMode = isActive
    }

    // The sort order is matched against the localized labels of the sort options
    fun sortTasks(sortOrder: String) {
        when (sortOrder) {
            context.getString(R.string.sort_name_ascending) -> {
                lstTask.sortWith { task1, task2 ->
                    task1.itemName.lowercase().compareTo(task2.itemName.lowercase())
                }
                notifyDataSetChanged()
            }

            context.getString(R.string.sort_name_descending) -> {
                // The size check skips sorting only for empty or single-element lists, whose order
                // cannot change. The redraw still happens.
                if (lstTask.size > 1) {
                    lstTask.sortWith(TaskNameComparator())
                }
                notifyDataSetChanged()
            }

            context.getString(R.string.sort_time_ascending) -> {
                lstTask.sortWith { task1, task2 ->
                    task1.timeMillis.compareTo(task2.timeMillis)
                }
                notifyDataSetChanged()
            }

            context.getString(R.string.sort_time_descending) -> {
                if (lstTask.size > 1) {
                    lstTask.sortWith(TaskTimeComparator())
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Passing o2 first reverses the time order, so times 100 and 200 sort as 200, 100, latest
     * first.
     */
    class TaskTimeComparator : Comparator<AllInfoTaskModel> {
        override fun compare(o1: AllInfoTaskModel, o2: AllInfoTaskModel): Int {
            return compareValues(o2.timeMillis, o1.timeMillis)
        }
    }

    /**
     * Both names are lower-cased and compared in reverse, so "apple" and "Banana" sort as
     * "Banana", "apple".
     */
    class TaskNameComparator : Comparator<AllInfoTaskModel> {

        override fun compare(o1: AllInfoTaskModel, o2: AllInfoTaskModel): Int {
            return compareValues(o2.itemName.lowercase(), o1.itemName.lowercase())
        }
    }

    /**
     * The given list itself is kept, so later calls to sortTasks reorder the caller's list too.
     */
    fun updateTasks(lstTask: MutableList<AllInfoTaskModel>) {
        this.lstTask = lstTask
        notifyDataSetChanged()
    }

    /**
     * Has the same effect as updateTasks. The filtered list becomes the one that sortTasks
     * reorders and that the click callbacks pass out.
     */
    fun setFilteredList(filterList: MutableList<AllInfoTaskModel>) {
        lstTask = filterList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = TaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        bindTask(holder, position)
    }

    override fun getItemCount(): Int {
        return lstTask.size
    }

    private fun bindTask(holder: TaskViewHolder, position: Int) {

        // Sets the off look when this task's notify flag is false. The if/else below then sets the
        // look again from the same flag.
        updateNotifyState(position, holder)

        if (lstTask[position].notify) {
            holder.binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notify_on, 0, 0, 0)
            holder.binding.tvNotify.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    holder.binding.tvNotify.context,
                    R.drawable.bg_notify_on
                )
            )
        } else {
            holder.binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notify_off, 0, 0, 0)
            holder.binding.tvNotify.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    holder.binding.tvNotify.context,
                    R.drawable.bg_notify_off
                )
            )
        }


        val task = lstTask[position]

        val group = String.format("Group: %s", task.group)

        val formattedDate =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(task.timeMillis))

        // If DateUtils.daysUntil returns 3 or more, the count shows in the normal colour. Anything
        // lower, such as 2, 0 or a negative count, shows in the error colour.
        val daysRemaining = DateUtils.daysUntil(task.timeMillis)

        holder.binding.tvDays.isSelected = true

        if (daysRemaining >= 3) {
            holder.binding.tvDays.setTextColor(context.getColor(R.color.days_left_normal))
        } else {
            holder.binding.tvDays.setTextColor(context.getColor(R.color.error_color))
        }

        // Resolves the icon by drawable name, as in the other adapters. Resources.getIdentifier
        // returns 0 when the name is not found.
        val iconResId =
            context.resources.getIdentifier(task.iconResource, "drawable", context.packageName)

        holder.binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))

        holder.binding.tvName.text = task.itemName

        holder.binding.tvDate.text = formattedDate
        holder.binding.tvDays.text = daysRemaining.toString()

        holder.binding.tvGroup.text = group

        // Each click listener captures the position from this bind. Every notifyDataSetChanged
        // rebinds the rows, which refreshes the captured index.
        holder.binding.btnInfo.setOnClickListener {
            onDeleteClick(position, it)
        }

        holder.binding.tvNotify.setOnClickListener {
            onNotifyClick(position, holder, it)
        }

        holder.binding.root.setOnClickListener {
            onItemClick(position, it)
        }

        holder.binding.root.setOnLongClickListener {
            onItemLongClick(position, it)
        }

        // The margin is changed on the existing params object and then assigned back, so the
        // layout pass picks up the new value.
        val layoutParams =
            holder.binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams


        if (selectionMode) {
            holder.binding.btnInfo.visibility = View.GONE
            holder.binding.ivSelected.visibility = View.VISIBLE
            // Margins are in pixels. A negative end margin lets the content extend past its
            // parent's end edge while selection mode is on, and 20 restores normal spacing.
            layoutParams.marginEnd = -80
            holder.binding.layoutContent.layoutParams = layoutParams

        } else {
            holder.binding.btnInfo.visibility = View.VISIBLE
            holder.binding.ivSelected.visibility = View.GONE
            layoutParams.marginEnd = 20
            holder.binding.layoutContent.layoutParams = layoutParams
        }
        // The marker follows each task's isSelected flag. It is set in both modes but is visible
        // only in selection mode.
        if (task.isSelected) {
            holder.binding.ivSelected.setImageResource(R.drawable.ic_selected)
        } else {
            holder.binding.ivSelected.setImageResource(R.drawable.ic_unselected)

        }

    }

    /**
     * Applies the off icon and background only when the task at position has notify set to false.
     * Tasks with notify set to true are left for bindTask to style.
     */
    private fun updateNotifyState(position: Int, holder: TaskViewHolder) {
        for (task in lstTask) {
            if (!lstTask[position].notify) {
                lstTask[position].notify = false
                holder.binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_notify_off, 0, 0, 0
                )
                holder.binding.tvNotify.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        holder.binding.tvNotify.context,
                        R.drawable.bg_notify_off
                    )
                )
            }

        }
    }

    /**
     * Called from btnInfo. It forwards the index and the current list to the listener's
     * onDeleteClick.
     */
    private fun onDeleteClick(position: Int, view: View) {
        itemListener.onDeleteClick(position, lstTask)
    }

    private fun onNotifyClick(
        position: Int, holder:
        TaskViewHolder, view: View
    ) {
        // The listener runs first, so the styling below reflects the task's notify flag as it
        // stands after the listener returns, without waiting for a rebind.
        itemListener.onNotifyClick(position, lstTask)
        if (lstTask[position].notify) {
            holder.binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_notify_on, 0, 0, 0
            )
            holder.binding.tvNotify.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    holder.binding.tvNotify.context,
                    R.drawable.bg_notify_on
                )
            )

        } else {
            holder.binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notify_off, 0, 0, 0)
            holder.binding.tvNotify.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    holder.binding.tvNotify.context,
                    R.drawable.bg_notify_off
                )
            )
        }

    }

    private fun onItemClick(position: Int, view: View) {
        itemListener.onItemClick(position)
    }

    /**
     * Selection mode is turned on before the listener is called. Then all rows are redrawn so each
     * switches to the selection layout. Returning true marks the long press as consumed.
     */
    private fun onItemLongClick(position: Int, view: View): Boolean {
        selectionMode = true
        itemListener.onItemLongClick(position)
        notifyDataSetChanged()
        return true
    }
}
