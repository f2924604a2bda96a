/*
 * Holds a network's call sign and name, parcelable via Parcelize.
 */
package com.privoza.delta.epg.listingsfeed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelName(val networkCallSign: String, val networkName: String) : Parcelable
