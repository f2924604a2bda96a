/*
 * Adapts a mutable list of channels for a spinner-style list widget. The closed view and the
 * dropdown rows both come from bindView, with the same layout, and each shows the channel's
 * networkName.
 */
package com.privoza.delta.epg.listingsfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.LayoutRes

internal class MultiChannelSelectionAdapter(context: Context, @LayoutRes private val layout: Int, channels: MutableList<ChannelName>) : // ArrayAdapter<type> here ensures that `getItem(n)` returns a `type` instance instead of generic anys requiring casting
    ArrayAdapter<ChannelName>(context, layout, channels) {
    /**
     * Built once from the adapter's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    /**
     * A recycled convertView is reused rather than inflated again. The layout root must be a
     * TextView or the cast throws. If getItem returns null, a recycled row keeps its old text.
     */
    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (convertView ?: inflater.inflate(layout, parent, false)).apply {
            val textView = this as TextView
            getItem(position)?.let { textView.text = it.networkName }
        }
    }
}
