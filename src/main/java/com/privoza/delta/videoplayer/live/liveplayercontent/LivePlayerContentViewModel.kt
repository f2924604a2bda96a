/*
 * Turns a LivePlayerContentModel into values ready for display. These are a logo URL sized to a
 * height, the start time as clock text, and a single sport line chosen by content kind. The other
 * fields pass straight through from the model.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import java.text.SimpleDateFormat

class LivePlayerContentViewModel(private val content: LivePlayerContentModel) {

    /**
     * Accept network logo view maximum height
     */
    fun getNetworkLogoUrl(logoSize: Int): String? {
        // A null logo yields null. Otherwise it returns a WebP URL fixed to the height logoSize.
        if (content.networkLogo != null )
            return ImageUrl.FixedHeightImage(content.networkLogo, logoSize).asWebP().url
        return null
    }

    /**
     * Formats with TIME_FORMAT, so 14:05 becomes "2:05 PM".
     */
    val startTime: String? get() {
        if(content.startTime != null) {
            return TIME_FORMAT.format(content.startTime)
        } else
            return null
    }

    val name: String? get() = content.name

    val secondaryTitle: String? get() = content.secondaryTitle

    /**
     * The first match wins. A non-empty sportTag comes first. Next, for non-movies with a name,
     * comes displaySubText, which may itself be null. Then, for movies, comes actorsList. For
     * example, videoType "movie", sportTag "" and actorsList "A, B" give "A, B".
     */
    val sportText: CharSequence? get() = when {
        content.sportTag != null && content.sportTag.isNotEmpty() -> content.sportTag
        content.name != null && content.name.isNotEmpty() && !isMovie -> content.displaySubText
        content.actorsList != null && content.actorsList.isNotEmpty() && isMovie -> content.actorsList
        else -> null
    }

    val metadata: CharSequence? get() = content.metadata

    val description: String? get() = content.description

    val seriesName: String? get() = content.seriesName

    /**
     * An exact, case-sensitive match, so "Movie" does not count.
     */
    val isMovie: Boolean get() = "movie" == content.videoType

    val videoType: String? get() = content.videoType

    val id: String? get() = content.id

    /**
     * Evaluates the sportText rules again on each call.
     */
    fun shouldShowSportText(): Boolean = sportText != null


    /**
     * Each instance makes its own formatter, using the default locale and time zone.
     */
    val TIME_FORMAT = SimpleDateFormat("h:mm a")
}
