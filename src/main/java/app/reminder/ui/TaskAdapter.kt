/*
 * Shows tasks in a RecyclerView with icon, name, due date, days left and group, and can re-sort or
 * replace the list it shows. Each bind formats the task's time as a day/month/year date, asks
 * DateUtils for the days until it, and colors that count by urgency. Taps on the info button go to
 * TaskItemListener.onDeleteClick with the whole list, and taps on the row go to onItemClick.
 * sortTasks reorders the held list in place by the chosen name or time order, then rebinds all
 * rows.
 */
package app.reminder.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import listeners.TaskItemListener
import com.evmerel.expirydatereminder.R
import app.ui.binding.TaskItemBinding
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import utils.DateUtils

/**
 * The lateinit fields are set only by the secondary constructor, which has to be used before the
 * adapter is attached.
 */
class TaskAdapter() : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    lateinit var context: Context
    private lateinit var tasks: MutableList<AllInfoTaskModel>
    private lateinit var itemListener: TaskItemListener

    constructor(
        context: Context,
        lstTask: MutableList<AllInfoTaskModel>,
        itemListener: TaskItemListener
    ) : this() {
        this.context = context
        tasks = lstTask
        this.itemListener = itemListener
    }

    // UPDATE TASKS
    @SuppressLint("NotifyDataSetChanged")
    fun updateTasks(filterList: MutableList<AllInfoTaskModel>) {
        // The given list is held by reference, so later sorting also reorders the caller's list.
        tasks = filterList
        notifyDataSetChanged()
    }

    // BIND TASK CLICK
    private fun onDeleteClick(position: Int) {
        // The listener receives the adapter's current list, the same object sortTasks reorders,
        // along with the position captured at bind time.
        itemListener.onDeleteClick(position, tasks)
    }


    private fun onRootClick(position: Int) {
        itemListener.onItemClick(position)
    }

    // BIND TASK VIEW
    @SuppressLint("SetTextI18n")
    fun bindTask(holder: TaskViewHolder, position: Int) {

        val model = tasks[position]
        val groupText = String.format("Group: %s", model.group)
        // Uses the device's default locale and time zone, so the day shown follows the device's
        // zone rather than UTC.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val timeDateText: String = dateFormat.format(Date(model.timeMillis))
        // Calendar days, as in the other lists: a task due tomorrow at 23:00 counts 1 at 01:00
        // today.
        val difference = DateUtils.daysUntil(model.timeMillis)

        // Three or more days keeps the normal color; any smaller count, such as 2, is drawn in the
        // error color.
        if (difference >= 3) {
            holder.binding.tvDays.setTextColor(context.getColor(R.color.days_left_normal))
        } else {
            holder.binding.tvDays.setTextColor(context.getColor(R.color.error_color))
        }

        val resourceId = context.resources.getIdentifier(model.iconResource, "drawable", context.packageName)
        holder.binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
        holder.binding.tvName.text = model.itemName
        holder.binding.tvDate.text = timeDateText
        holder.binding.tvDays.text = difference.toString()
        holder.binding.tvGroup.text = groupText
        // Hidden on every bind, so no row in this list shows the notify label.
        holder.binding.tvNotify.visibility = View.GONE
        holder.binding.tvDaysLabel.text = context.getString(R.string.days_label)
        holder.binding.btnInfo.setOnClickListener { onDeleteClick(position) }
        holder.binding.root.setOnClickListener { onRootClick(position) }
    }

    // getItemCount
    override fun getItemCount(): Int = tasks.size

    // onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = TaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TaskViewHolder(binding)
    }

    // onBindViewHolder
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        bindTask(holder, position)
    }

    // TASK VIEW HOLDER
    class TaskViewHolder(val binding: TaskItemBinding) : RecyclerView.ViewHolder(binding.root)

    // COMPARE BY NAME
    private fun compareByName(task1: AllInfoTaskModel, task2: AllInfoTaskModel): Int {
        /**
         * Both names are lowercased before comparing, so case does not change the order. Equal
         * names keep their previous relative order because sortWith is stable.
         */
        return task1.itemName.lowercase().compareTo(task2.itemName.lowercase())
    }

    // COMPARE BY TIME
    private fun compareByTime(task1: AllInfoTaskModel, task2: AllInfoTaskModel): Int {
        return task1.timeMillis.compareTo(task2.timeMillis)
    }

    /// NAME COMPARATOR CLASS
    class NameComparator : Comparator<AllInfoTaskModel> {
        override fun compare(o1: AllInfoTaskModel, o2: AllInfoTaskModel): Int {
            // The arguments are swapped, so names are ordered from Z to A, for example "pear"
            // before "apple".
            return compareValues(
                o2.itemName.lowercase(),
                o1.itemName.lowercase()
            )
        }
    }

    // TIME COMPARATOR CLASS
    class TimeComparator : Comparator<AllInfoTaskModel> {
        override fun compare(o1: AllInfoTaskModel, o2: AllInfoTaskModel): Int {
            // The swapped arguments put the latest time first.
            return compareValues(o2.timeMillis, o1.timeMillis)
        }
    }

    // SORT TASKS
    @SuppressLint("NotifyDataSetChanged")
    fun sortTasks(sortOrder: String) {
        // sortOrder is matched against localized string resources. A value that matches none
        // leaves both the list and the view untouched.
        when (sortOrder) {
            context.getString(R.string.sort_name_ascending) ->
            {
                tasks.sortWith { task1, task2 ->
                    compareByName(task1, task2) // Sort by name from A to Z
                }
                notifyDataSetChanged()
            }

            context.getString(R.string.sort_name_descending) ->
            {
                if (tasks.size > 1){
                    tasks.sortWith(NameComparator())
                }
                notifyDataSetChanged()
            }

            context.getString(R.string.sort_time_ascending) ->
            {
                tasks.sortWith { task1, task2 ->
                    compareByTime(task1, task2) // Sort by time asc
                }
                notifyDataSetChanged()
            }

            context.getString(R.string.sort_time_descending) ->
            {
                if (tasks.size > 1){
                    tasks.sortWith(TimeComparator())
                }
                notifyDataSetChanged()
            }
        }
    }
}
