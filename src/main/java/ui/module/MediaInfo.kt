/*
 * Models a module's media as either an image or a video. Each variant holds one string per device
 * layout and returns one of them based on device type and orientation. The factory only maps the
 * video flag to a variant built with defaults, so all of its strings start empty and a video's
 * placeholder is an empty image.
 */
package ui.module

sealed class MediaInfo {

    companion object MediaInfoFactory {

        fun create(isVideo: Boolean) =
            if (isVideo) {
                MediaVideo()
            } else {
                MediaImage()
            }
    }

    data class MediaImage(
        private val mobilePortrait: String = "",
        private val tabletPortrait: String = "",
        private val tabletLandscape: String = ""
    ) : MediaInfo() {

        // deviceType 0 is a tablet, orientation 0 is portrait
        fun pick(orientation: Int, deviceType: Int): String {
            // Any device type other than 0 returns the mobile string whatever the orientation. For
            // example, pick(1, 0) gives tabletLandscape and pick(0, 5) gives mobilePortrait.
            return if (deviceType == 0) {
                if (orientation == 0) {
                    tabletPortrait
                } else {
                    tabletLandscape
                }
            } else {
                mobilePortrait
            }
        }
    }

    data class MediaVideo(
        private val mobilePortrait: String = "",
        private val tabletPortrait: String = "",
        private val tabletLandscape: String = "",
        val placeholder: MediaImage = MediaImage()
    ) : MediaInfo() {

        // deviceType 0 is a tablet, orientation 0 is portrait
        fun pick(orientation: Int, deviceType: Int): String {
            // Same selection as the image variant; the placeholder is never consulted here.
            return if (deviceType == 0) {
                if (orientation == 0) {
                    tabletPortrait
                } else {
                    tabletLandscape
                }
            } else {
                mobilePortrait
            }
        }
    }
}
