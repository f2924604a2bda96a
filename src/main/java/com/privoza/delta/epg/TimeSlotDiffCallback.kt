/*
 * DiffUtil callback that compares timeslot lists using the TimeSlot extension functions. Note that
 * the constructor takes the new list first and the old list second. Every DiffUtil query passes
 * the old position first.
 */
package com.privoza.delta.epg

import androidx.recyclerview.widget.DiffUtil
import com.privoza.delta.modeladaptation.epg.model.TimeSlot

class TimeSlotDiffCallback(private val newItems: List<TimeSlot>, private val oldItems: List<TimeSlot>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Same timestamp means the same item, so DiffUtil reports a change instead of a remove
        // followed by an insert.
        return oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.get(oldItemPosition).areContentsSame(newItems.get(newItemPosition))
    }
}
