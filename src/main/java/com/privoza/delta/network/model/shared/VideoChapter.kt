package com.privoza.delta.network.model.shared

import android.os.Parcelable

import jk0.c_2

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the parcel code, so adding or reordering fields needs no hand-written read or
 * write.
 */
@Parcelize
data class VideoChapter(
    @field:c_2("startTime")
    val startTime: Double,
    @field:c_2("endTime")
    val endTime: Double,
    @field:c_2("type")
    val type: String
) : Parcelable
