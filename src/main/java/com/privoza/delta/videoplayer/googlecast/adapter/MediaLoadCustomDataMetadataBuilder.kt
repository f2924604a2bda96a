/*
 * Holds a video item, a media type and a list of web images. The images block builds image data
 * with VideoImageDataBuilder and hands it to castImageAdapter together with this builder's own
 * list.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject

@MediaInfoDsl
class MediaLoadCustomDataMetadataBuilder {

    var videoItem: VideoItem = VideoItem()
    var mediaType: MediaType = MediaType.GENERIC
    private val webImages: MutableList<WebImage?> = ArrayList()

    fun images(block: VideoImageDataBuilder.() -> Unit) {
        VideoImageDataBuilder().apply(block).run {
            castImageAdapter.adaptTo(build(), this@MediaLoadCustomDataMetadataBuilder.webImages)
        }
    }

    fun build(): JSONObject {
        return jsonObjectOf()
    }
}
