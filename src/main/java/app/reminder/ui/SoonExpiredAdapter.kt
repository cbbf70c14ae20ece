/*
 * Lists soon-to-expire items, showing each item's name, expiry day and month, a day count and an
 * icon looked up by name. Rows come from the list handed to the secondary constructor. That
 * constructor must be used, because only it fills the lateinit fields read by inflation, counting
 * and binding. A tap on a row hands its index together with the whole list to the
 * SoonExpiredItemListener, which looks the item up itself.
 */
package app.reminder.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SoonExpiredItemBinding
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import androidx.appcompat.content.res.AppCompatResources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import listeners.SoonExpiredItemListener
import utils.DateUtils

class SoonExpiredAdapter() : RecyclerView.Adapter<SoonExpiredAdapter.SoonExpiredViewHolder>() {

    lateinit var context: Context
    private lateinit var lstSoonExpired: List<AllInfoTaskModel>
    private lateinit var soonExpiredItemListener: SoonExpiredItemListener

    constructor(
        context: Context,
        lstSoonExpired: List<AllInfoTaskModel>,
        soonExpiredItemListener: SoonExpiredItemListener
    ) : this() {
        this.context = context
        this.lstSoonExpired = lstSoonExpired
        this.soonExpiredItemListener = soonExpiredItemListener
    }

    class SoonExpiredViewHolder(val binding: SoonExpiredItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoonExpiredViewHolder {
        val binding = SoonExpiredItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return SoonExpiredViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SoonExpiredViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return lstSoonExpired.size
    }


    private fun bindItem(holder: SoonExpiredViewHolder, position: Int) {
        val soonExpired = lstSoonExpired[position]

        // Only the day and month are shown, so an expiry on 5 March renders as "05/03". A new
        // formatter is built on every bind.
        val formatDate = SimpleDateFormat("dd/MM", Locale.getDefault())
        val date = formatDate.format(Date(soonExpired.timeMillis))

        val daysRemaining = DateUtils.daysUntil(soonExpired.timeMillis)

        holder.binding.tvName.text = soonExpired.itemName
        holder.binding.tvDate.text = date
        // The count goes into a fixed suffix, so 4 becomes "4 Day".
        holder.binding.tvDays.text = String.format("%s Day", daysRemaining.toString())

        // iconResource holds a drawable resource name, which is resolved at runtime against this
        // app's package. Resources.getIdentifier returns 0 when no drawable has that name.
        val iconResId =
            context.resources.getIdentifier(
                soonExpired.iconResource,
                "drawable",
                context.packageName
            )

        holder.binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))

        holder.binding.root.setOnClickListener {
            onItemClicked(position, it)
        }

    }

    /**
     * The listener receives the list rather than a single item, so it reads
     * lstSoonExpired[position] from the same list the adapter is showing.
     */
    private fun onItemClicked(position: Int, view: View) {
        soonExpiredItemListener.onItemClick(position, lstSoonExpired)
    }

}
