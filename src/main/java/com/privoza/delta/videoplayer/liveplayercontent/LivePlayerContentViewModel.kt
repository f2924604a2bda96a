/*
 * Wraps a content model and exposes display-ready values for the live player: a formatted start
 * time, a sized WebP logo URL and a chosen subtitle line. Other properties pass straight through.
 */
package com.privoza.delta.videoplayer.liveplayercontent

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import java.text.SimpleDateFormat

class LivePlayerContentViewModel(private val content: LivePlayerContentModel) {
    val TIME_FORMAT = SimpleDateFormat("h:mm a")

    /**
     * Returns null when no logo is set; otherwise returns the URL of a fixed-height WebP image at
     * logoSize.
     */
    fun getNetworkLogoUrl(logoSize: Int): String? =
        content.networkLogo?.let {
            ImageUrl.FixedHeightImage(
                it,
                logoSize
            ).asWebP()
        }?.url

    val startTime: String?
        get() = content.startTime?.let { TIME_FORMAT.format(it) }

    val name: String?
        get() = content.name

    val secondaryTitle: String?
        get() = content.secondaryTitle

    /**
     * The first matching case wins: a sport tag, else display subtext for a named non-movie, else
     * actors for a movie. For example, a movie with no tag but with actors shows the actors.
     */
    val sportText: CharSequence?
        get() = when {
            !content.sportTag.isNullOrEmpty() -> content.sportTag
            !content.name.isNullOrEmpty() && !isMovie -> content.displaySubText
            !content.actorsList.isNullOrEmpty() && isMovie -> content.actorsList
            else -> null
        }

    fun shouldShowSportText(): Boolean = sportText != null

    val metadata: CharSequence?
        get() = content.metadata

    val description: String?
        get() = content.description

    val seriesName: String?
        get() = content.seriesName

    val isMovie: Boolean
        get() = "movie" == content.videoType

    val videoType: String?
        get() = content.videoType

    val id: String?
        get() = content.id
}
