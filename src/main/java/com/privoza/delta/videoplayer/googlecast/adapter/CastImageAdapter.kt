/*
 * Converts between the five-slot CastImages record and Cast WebImage lists, where list position
 * selects the slot, from index 0 (route dialog background) to index 4 (expanded controller
 * background). Images from VideoImageData are sized per slot and turned into WebP URIs, then
 * inserted into a caller's list by index. Images read back from MediaInfo fill the slots in the
 * same order.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import android.net.Uri
import androidx.core.net.toUri
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.google.android.gms.common.images.WebImage

class CastImageAdapter {

    /**
     * A null list gives an empty CastImages, and indexes past 4 are ignored. A two-image list
     * fills only the route dialog background and the notification thumbnail.
     */
    fun adapt(images: List<WebImage>?): CastImages = images?.let { webImages ->
        webImages.map {
            it?.url
        }.foldIndexed(initial = CastImages()) { index, acc, uri ->
            when (index) {
                0 -> acc.copy(routeControllerDialogBackground = uri)
                1 -> acc.copy(notificationThumbnail = uri)
                2 -> acc.copy(miniControllerThumbnail = uri)
                3 -> acc.copy(lockScreenBackground = uri)
                4 -> acc.copy(expandedControllerBackground = uri)
                else -> acc
            }
        }
    } ?: CastImages()

    /**
     * If the chosen image type has no image, the result is an empty CastImages. The lock screen
     * and expanded controller share the full-screen width.
     */
    private fun adaptToCastImages(videoImageData: VideoImageData): CastImages =
        videoImageData.images.getImage(videoImageData.imageType)?.let {
            CastImages(
                routeControllerDialogBackground = ImageUrl.fixedWidth(
                    it,
                    videoImageData.imageSizes.routeDialogBgWidth
                ).webpUri(),
                notificationThumbnail = ImageUrl.fixedHeight(
                    it,
                    videoImageData.imageSizes.notificationThumbHeight
                ).webpUri(),
                miniControllerThumbnail = ImageUrl.fixedHeight(
                    it,
                    videoImageData.imageSizes.miniThumbHeight
                ).webpUri(),
                lockScreenBackground = ImageUrl.fixedWidth(
                    it,
                    videoImageData.imageSizes.fullScreenWidth
                ).webpUri(),
                expandedControllerBackground = ImageUrl.fixedWidth(
                    it,
                    videoImageData.imageSizes.fullScreenWidth
                ).webpUri()
            )
        } ?: CastImages()

    fun adaptTo(videoImageData: VideoImageData, webImages: MutableList<WebImage?>) {
        adaptToCastImages(videoImageData)
            .adaptTo(webImages)
    }

    /**
     * Because add(index, element) needs an index in 0..size, entries are inserted in ascending key
     * order. Starting from an empty list, each image lands at its slot index, and empty slots are
     * added as null.
     */
    private fun CastImages.adaptTo(imageList: MutableList<WebImage?>) {
        adapt(this).forEach { entry ->
            imageList.add(entry.key, entry.value)
        }
    }

    fun adapt(castImages: CastImages): Map<Int, WebImage?> = mapOf(
        0 to castImages.routeControllerDialogBackground,
        1 to castImages.notificationThumbnail,
        2 to castImages.miniControllerThumbnail,
        3 to castImages.lockScreenBackground,
        4 to castImages.expandedControllerBackground
    ).mapValues {
        it.value?.let { uri -> WebImage(uri) }
    }.toSortedMap()

    /**
     * A result that is not Available, or one with missing metadata or images, gives an empty
     * CastImages.
     */
    fun adapt(mediaInfoResult: MediaInfoResult): CastImages =
        (mediaInfoResult as? MediaInfoResult.Available)
            ?.let { result ->
                result.mediaInfo.metadata
                    ?.images
                    ?.toCastImages(this)
            } ?: CastImages()
}

private fun List<WebImage>?.toCastImages(adapter: CastImageAdapter): CastImages = adapter.adapt(this)

private fun ImageUrl.Image.webpUri(): Uri = asWebP().url.toUri()
