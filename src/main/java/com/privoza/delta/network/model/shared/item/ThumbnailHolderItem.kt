/*
 * Contract for items that expose a raw thumbnail string, which may be null.
 */
package com.privoza.delta.network.model.shared.item

interface ThumbnailHolderItem {
    val rawThumbnail: String?
}
