/*
 * Identity and equality rules for TimeSlot that the diff callback uses. Two slots are the same
 * item when their timeInMillis match. Their contents are the same only when the objects are equal.
 */
@file:JvmName("TimeSlotAdapterKt")

package com.privoza.delta.epg

import com.privoza.delta.modeladaptation.epg.model.TimeSlot

internal fun TimeSlot.areContentsSame(other: TimeSlot): Boolean {
    return this == other
}

internal fun TimeSlot.areItemsTheSame(other: TimeSlot): Boolean {
    return timeInMillis == other.timeInMillis
}
