/*
 * Array adapter whose filter ignores the typed text and returns the whole items array each time,
 * so no entry is ever hidden.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class MaterialSpinnerAdapter<T>(context: Context, layout: Int, var items: Array<T>) : ArrayAdapter<T>(context, layout, items) {
	private val noOpFilter = object : Filter() {
		override fun performFiltering(noOp: CharSequence?): FilterResults = FilterResults().also {
			// Items is read when filtering runs, so a reassigned array is what later results
			// report.
			it.values = items
			it.count = items.size
		}
		override fun publishResults(noOp: CharSequence?, noOpResults: FilterResults?) = notifyDataSetChanged()
	}

	override fun getFilter(): Filter = noOpFilter
}
