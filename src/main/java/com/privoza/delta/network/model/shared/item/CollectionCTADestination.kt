/*
 * Parcelable pair of panel id and filter name, with the Parcel code generated by @Parcelize.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionCTADestination(val panelId: String?, val filterName: String?) : Parcelable
