/*
 * Shows the alerts list in a RecyclerView. getItemViewType picks one of three row layouts for each
 * entry of items, onCreateViewHolder inflates that layout, and onBindViewHolder fills alert rows
 * and sets the click callback on every row. The list belongs to the adapter and is replaced as a
 * whole through updateAlerts, which redraws every row.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.RowAlertsHeaderPastBinding
import org.torrolia.flagship.databinding.RowAlertsPastBinding
import org.torrolia.flagship.databinding.RowAlertsUnreadBinding

/**
 * items mixes AlertItem rows and Int header markers (1 before the read alerts, -2 filter, -1 mark
 * all as read). A click passes the item or the marker itself to onItemClick.
 */
class AlertsAdapter(
    val items: ArrayList<Any>,
    private val glide: RequestManager,
    private val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these view type ids and onCreateViewHolder switches on them, so the
     * two must stay in step.
     */
    companion object {
        const val TYPE_HEADER_PAST = 0
        const val TYPE_ALERT_UNREAD = 1
        const val TYPE_ALERT_PAST = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Unread and read alerts get different layouts. Every entry that is not an AlertItem,
        // whatever its marker value, gets the header layout, so header rows need no data binding.
        return when (val item = items[position]) {
            is AlertItem -> if (item.isRead) TYPE_ALERT_PAST else TYPE_ALERT_UNREAD
            else -> TYPE_HEADER_PAST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_ALERT_UNREAD -> UnreadViewHolder(parent.inflate(R.layout.row_alerts_unread))
        TYPE_ALERT_PAST -> PastViewHolder(parent.inflate(R.layout.row_alerts_past))
        else -> HeaderPastViewHolder(parent.inflate(R.layout.row_alerts_header_past))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Set on every bind, since a recycled view would otherwise keep the previous item's listener.
        holder.itemView.setOnClickListener { onItemClick(item) }
        // Header rows only get the click listener. The is checks pick the bind method that matches
        // the holder created for this view type.
        if (item is AlertItem) {
            if (holder is UnreadViewHolder) holder.bind(item, glide)
            if (holder is PastViewHolder) holder.bind(item, glide)
        }
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateAlerts(newAlerts: ArrayList<Any>) {
        // Clears and refills the adapter's own list instead of swapping the reference, so the
        // items val given at construction stays the list that is shown.
        items.clear()
        items.addAll(newAlerts)
        notifyDataSetChanged()
    }

    private fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing the
        // parent still gives the row its layout params.
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    class UnreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder binds its view once, and bind only updates the texts and the image.
         */
        private val binding = RowAlertsUnreadBinding.bind(view)
        fun bind(item: AlertItem, glide: RequestManager) {
            binding.alertUnreadType.text = item.header
            binding.alertTitle.text = item.title
            binding.alertDate.text = item.date
            glide.load(item.imageUrl).into(binding.alertImage)
        }
    }

    class PastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RowAlertsPastBinding.bind(view)
        fun bind(item: AlertItem, glide: RequestManager) {
            binding.alertType.text = item.header
            binding.alertPastTitle.text = item.title
            binding.alertPastDate.text = item.date
            glide.load(item.imageUrl).into(binding.alertPastImage)
        }
    }

    class HeaderPastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowAlertsHeaderPastBinding.bind(view)
    }
}
