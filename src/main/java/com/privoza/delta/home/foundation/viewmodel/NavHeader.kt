/*
 * Holds a parcelable navigation header with an id, name, content URL and images, which default to
 * empty.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.os.Parcelable
import com.privoza.delta.network.adapter.ItemImages
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavHeader(
    val id: String, val name: String, val contentUrl: String,
    val images: ItemImages = ItemImages()
) : Parcelable
