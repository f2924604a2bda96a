/*
 * Adapter for the EPG timeslot header. Each cell is inflated at a fixed pixel width and shows one
 * slot's display text. updateItems diffs the new list against the current one and then replaces
 * the contents of the same list in place. getMatchingTimeSlot maps a time in milliseconds to a
 * slot index.
 */
package com.privoza.delta.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.epg.model.TimeSlot
import timber.log.Timber

class TimeSlotAdapter(private val items: MutableList<TimeSlot>, val timeSlotWidthPx : Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_epg_timeslot, parent, false)
        // Overrides the layout's width so every timeslot cell is exactly timeSlotWidthPx wide.
        view.layoutParams.width = timeSlotWidthPx
        return TimeSlotViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeSlotViewHolder) {
            holder.mTimeSlot = items[position]
            holder.tvTimeSlotDisplay.text = items[position].displayText
        }
    }

    fun updateItems(newItems: List<TimeSlot>) {
        // The diff must be calculated before clear(), because the callback holds a reference to
        // this same list as its old list.
        val diffCallback = TimeSlotDiffCallback(newItems, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    fun getItem(position: Int): TimeSlot {
        return items.get(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TimeSlotViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        val tvTimeSlotDisplay: TextView
        var mTimeSlot: TimeSlot? = null

        init {
            tvTimeSlotDisplay = mView.findViewById<View>(R.id.tvTimeSlotDisplay) as TextView
        }

        override fun toString(): String {
            return super.toString() + " '" + tvTimeSlotDisplay.text + "'"
        }
    }

    /**
     * Returns the first index whose slot time is at or after lastViewedTime. For slots at 10:00,
     * 10:30 and 11:00, a time of 10:15 gives index 1. If no slot matches, or the list is empty, it
     * returns 0.
     */
    fun getMatchingTimeSlot(lastViewedTime: Long) : Int {
        items.forEachIndexed { index, value ->
            Timber.d("getMatchingTimeSlot = $lastViewedTime, index = $index, value.timeInMillis = ${value.timeInMillis}")
            if (lastViewedTime <= value.timeInMillis) {
                return index
            }
        }
        return 0
    }
}
