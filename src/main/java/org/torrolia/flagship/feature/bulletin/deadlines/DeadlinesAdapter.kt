/*
 * Shows a mixed list of deadlines and header rows in a RecyclerView, picking each row's layout
 * from the runtime type or value of its element. getItemViewType maps each element to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by checking the
 * element's type again, so those three must agree. The caller's items list is changed in place by
 * updateDeadlines and removeAllDeadlines. Clicks on deadline rows go to onItemClick.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.RowDeadlinesHeaderMonthBinding
import org.torrolia.flagship.databinding.RowDeadlinesHeaderOtherBinding
import org.torrolia.flagship.databinding.RowDeadlinesHeaderUpnextBinding
import org.torrolia.flagship.databinding.RowDeadlinesOtherBinding
import org.torrolia.flagship.databinding.RowDeadlinesUpnextBinding
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.util.capitalizeFirstLetter
import org.threeten.bp.Month

/**
 * items mixes Int markers 0 and 4, Month and String headers, and DeadlineItem rows; it is exposed
 * and mutated in place, so any holder of the same list sees the changes.
 */
class DeadlinesAdapter(
    val items: ArrayList<Any>,
    private val onItemClick: (DeadlineItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER_UP_NEXT = 0
        const val TYPE_HEADER_OTHER = 1
        const val TYPE_DEADLINES_UP_NEXT = 2
        const val TYPE_DEADLINES_OTHER = 3
        const val TYPE_DEADLINES_OTHER_NONE = 4
        const val TYPE_HEADER_MONTH = 5
    }

    /**
     * Ints are matched by value, everything else by type; e.g. [0, d1, d2, Month.MAY, d3] gives
     * types 0, 2, 2, 1, 3, and an unmatched element such as the Int 7 falls back to
     * TYPE_DEADLINES_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            0 -> TYPE_HEADER_UP_NEXT
            is Month -> TYPE_HEADER_OTHER
            is DeadlineItem -> {
                // The deadlines at positions 1 and 2 are shown as "up next"
                if (position == 1 || position == 2) TYPE_DEADLINES_UP_NEXT else TYPE_DEADLINES_OTHER
            }
            is String -> TYPE_HEADER_MONTH
            4 -> TYPE_DEADLINES_OTHER_NONE
            else -> TYPE_DEADLINES_OTHER
        }
    }

    /**
     * TYPE_DEADLINES_OTHER_NONE has no branch of its own, so it reaches else and gets the same
     * layout and holder as TYPE_DEADLINES_OTHER.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEADER_UP_NEXT -> HeaderDeadlinesUpnextViewHolder(
            parent.inflate(R.layout.row_deadlines_header_upnext)
        )

        TYPE_DEADLINES_UP_NEXT -> TodayViewHolder(
            parent.inflate(R.layout.row_deadlines_upnext)
        )

        TYPE_HEADER_OTHER -> HeaderOtherViewHolder(
            parent.inflate(R.layout.row_deadlines_header_other)
        )

        TYPE_HEADER_MONTH -> HeaderMonthViewHolder(
            parent.inflate(R.layout.row_deadlines_header_month)
        )

        TYPE_DEADLINES_OTHER -> OtherViewHolder(
            parent.inflate(R.layout.row_deadlines_other)
        )

        else -> OtherViewHolder(
            parent.inflate(R.layout.row_deadlines_other)
        )
    }

    /**
     * Int markers match no branch and keep their inflated layout as is; the casts rely on
     * getItemViewType having sent Month and String to these holder types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is DeadlineItem -> {
                // Set on every bind so a recycled holder never keeps the listener of its previous
                // item.
                holder.itemView.setOnClickListener { onItemClick(item) }

                if (holder is TodayViewHolder) holder.bind(item)
                if (holder is OtherViewHolder) holder.bind(item)
            }

            is Month -> {
                (holder as HeaderOtherViewHolder).binding.monthLabelText.text =
                    item.name.lowercase().capitalizeFirstLetter()
            }

            is String -> {
                (holder as HeaderMonthViewHolder).binding.monthText.text = item
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Copies into the existing list instead of replacing it, keeping it shared; with no per-item
     * diff, every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDeadlines(newDeadlines: ArrayList<Any>) {
        items.clear() // Clear the existing items
        items.addAll(newDeadlines) // Add the new items
        notifyDataSetChanged() // Notify the adapter of the data change
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAllDeadlines() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * attachToRoot false gives the row its layout params from the parent while leaving the adding
     * to RecyclerView.
     */
    private fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    class TodayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RowDeadlinesUpnextBinding.bind(view)
        fun bind(item: DeadlineItem) {
            binding.deadlineTitle.text = item.title
            binding.deadlineDate.text = item.formattedDate
        }
    }

    class OtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RowDeadlinesOtherBinding.bind(view)
        fun bind(item: DeadlineItem) {
            binding.deadlineOtherTitle.text = item.title
            binding.deadlineOtherDate.text = item.formattedDate
        }
    }

    class HeaderMonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowDeadlinesHeaderMonthBinding.bind(view)
    }

    class HeaderOtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowDeadlinesHeaderOtherBinding.bind(view)
    }

    class HeaderDeadlinesUpnextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowDeadlinesHeaderUpnextBinding.bind(view)
    }
}
