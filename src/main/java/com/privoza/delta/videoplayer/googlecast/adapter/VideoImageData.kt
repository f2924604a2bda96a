/*
 * Bundles the images, an image type and size info that MetadataBuilder's images block builds and
 * passes to the cast image adapter.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.videoplayer.googlecast.repository.ImageSizeInfoProvider

data class VideoImageData(
        val images: Images,
        val imageType: String,
        val imageSizes: ImageSizeInfoProvider
)
