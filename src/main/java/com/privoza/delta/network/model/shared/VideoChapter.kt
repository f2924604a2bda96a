/*
 * Holds one video chapter's start time, end time and type, read from JSON by Gson.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class VideoChapter(
    @field:SerializedName("startTime")
    val startTime: Double,
    @field:SerializedName("endTime")
    val endTime: Double,
    @field:SerializedName("type")
    val type: String
) : Parcelable
