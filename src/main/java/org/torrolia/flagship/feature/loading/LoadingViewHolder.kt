/*
 * Supplies a RecyclerView row that only shows the row_loader layout; build it through inflate
 * rather than the constructor.
 */
package org.torrolia.flagship.feature.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.R

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun inflate(parent: ViewGroup): LoadingViewHolder {
            // Passing false lets RecyclerView attach the row itself, while parent still supplies
            // the layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loader, parent, false)
            return LoadingViewHolder(view)
        }
    }
}
