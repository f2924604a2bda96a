package com.valroto.android.video.player.api.configuration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property us String the US-Privacy String
 * @property lat Boolean the LAT (Limit Ads Tracking) indicator
 */
@Parcelize
data class Privacy(
    var us: String,
    var lat: Boolean
) : Parcelable
