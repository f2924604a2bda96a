/*
 * Models hero media as either an image or a video, each picking one of its three strings by device
 * type and orientation; the factory chooses the variant from a flag.
 */
package com.privoza.delta.datamanager.model.marketing

sealed class MediaInfo {

    abstract fun getUrl(deviceOrientation: Int, deviceType: Int): String

    data class MediaImage(
        val mobilePortrait: String = "",
        val tabletPortrait: String = "",
        val tabletLandscape: String = ""
    ) : MediaInfo() {
        // Device type 0 is a tablet, orientation 0 is portrait
        override fun getUrl(deviceOrientation: Int, deviceType: Int): String {
            // Any nonzero device type returns mobilePortrait whatever the orientation: getUrl(0,
            // 3) gives mobilePortrait, while getUrl(1, 0) gives tabletLandscape.
            return if (deviceType == 0) {
                when (deviceOrientation) {
                    0 -> tabletPortrait
                    else -> tabletLandscape
                }
            } else {
                mobilePortrait
            }
        }
    }

    data class MediaVideo(
        val mobilePortrait: String = "",
        val tabletPortrait: String = "",
        val tabletLandscape: String = "",
        val placeholder: MediaImage = MediaImage()
    ) : MediaInfo() {
        // Device type 0 is a tablet, orientation 0 is portrait
        override fun getUrl(deviceOrientation: Int, deviceType: Int): String {
            // This uses the same selection as the image variant, and the placeholder is never read
            // here.
            return if (deviceType == 0) {
                when (deviceOrientation) {
                    0 -> tabletPortrait
                    else -> tabletLandscape
                }
            } else {
                mobilePortrait
            }
        }
    }

    companion object {
        fun default(isVideo: Boolean): MediaInfo = if (isVideo) MediaVideo() else MediaImage()
    }
}
