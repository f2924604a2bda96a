/*
 * Chooses the hero media for a welcome panel from its first item, which must be a D2CWelcomeItem.
 * mapVideo returns a video only when all three autoPlayVideo URLs are non-empty, and it still
 * attaches the mapped still image. Otherwise it falls back to mapAutoPlay on autoPlayStill.
 * mapAutoPlay also needs all three URLs and returns an empty MediaImage when any one is missing.
 */
package app.screenpanel

import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import ui.module.MediaInfo2

internal class WelcomeMediaMapper {

    // True when any of the given strings is null or empty
    fun hasBlank(vararg strings: String?): Boolean {
        return strings.any { it.isNullOrEmpty() }
    }

    fun mapAutoPlay(autoPlay: AutoPlay?): MediaInfo2.MediaImage {
        return if (autoPlay == null || hasBlank(autoPlay.portraitHandset, autoPlay.portraitTablet, autoPlay.landscape)) {
            MediaInfo2.MediaImage()
        } else {
            MediaInfo2.MediaImage(autoPlay.portraitHandset, autoPlay.portraitTablet, autoPlay.landscape)
        }
    }

    fun mapVideo(data: ScreenPanel): MediaInfo2 {
        val item = data.items.members.first() as D2CWelcomeItem
        val autoPlayMedia = item.autoPlayVideo
        val autoPlayStill = item.autoPlayStill

        // A single empty URL, for example a blank landscape, is enough to drop the whole video in
        // favour of the still.
        return if (autoPlayMedia == null ||
            hasBlank(autoPlayMedia.portraitHandset, autoPlayMedia.portraitTablet, autoPlayMedia.landscape)) {
            mapAutoPlay(autoPlayStill)
        } else {
            MediaInfo2.MediaVideo(
                asset0 = autoPlayMedia.portraitHandset,
                asset2 = autoPlayMedia.landscape,
                asset1 = autoPlayMedia.portraitTablet,
                imageStill = mapAutoPlay(autoPlayStill)
            )
        }
    }
}
