/*
 * Holds image settings as mutable defaults that a MediaInfoDsl-marked block can override before
 * build() copies them into VideoImageData.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.videoplayer.googlecast.repository.ImageSizeInfoProvider
import com.privoza.delta.videoplayer.googlecast.repository.NoOpImageSizeInfoProvider

@MediaInfoDsl
class VideoImageDataBuilder {
    var images: Images = Images()
    var imageType: String = "still"
    var imageSizes: ImageSizeInfoProvider = NoOpImageSizeInfoProvider()
    var castImageAdapter: CastImageAdapter = CastImageAdapter()

    /**
     * Takes the current property values, so set them before calling it.
     */
    fun build() = VideoImageData(images, imageType, imageSizes)
}
