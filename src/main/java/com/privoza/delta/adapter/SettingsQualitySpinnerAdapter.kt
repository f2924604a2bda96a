/*
 * Backs a spinner with a list of Quality items. The collapsed view shows displayValue and the open
 * list shows dropDownValue, each inflated from its own layout. A view passed in as convertView is
 * reused, and otherwise a new one is inflated. Both layouts must have a TextView as their root, or
 * the cast fails. Item ids are simply list positions.
 */
package com.privoza.delta.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

internal class SettingsQualitySpinnerAdapter(context: Context,
                                             private val layoutResourceId: Int,
                                             private val dropDownLayoutResourceId: Int,
                                             private val values: List<Quality>)
    : ArrayAdapter<Quality>(context, layoutResourceId, values) {

    override fun getCount(): Int {
        return values.size
    }

    /**
     * Reads the held list directly, so an out-of-range position throws instead of returning null.
     */
    override fun getItem(position: Int): Quality? {
        return values[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is kept as it is, and only its text is replaced.
        return (convertView as TextView?
                ?: LayoutInflater.from(context)
                        .inflate(layoutResourceId, parent, false) as TextView)
                .apply { text = values[position].displayValue }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Uses the separate drop-down layout, so the open rows can look different from the closed
        // view.
        return (convertView as TextView?
                ?: LayoutInflater.from(context)
                        .inflate(dropDownLayoutResourceId, parent, false) as TextView)
                .apply { text = values[position].dropDownValue }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
