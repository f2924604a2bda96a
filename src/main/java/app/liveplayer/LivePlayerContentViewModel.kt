/*
 * Turns one LivePlayerContentModel into display values for the content fragment: the formatted
 * start time, the chosen subtitle, the logo URL, and fields passed through as they are.
 */
package app.liveplayer

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import java.text.SimpleDateFormat

class LivePlayerContentViewModel(private val content: LivePlayerContentModel) {
    /**
     * Uses 12-hour time in the default locale, so 14:05 becomes 2:05 PM in English.
     */
    private val timeFormat = SimpleDateFormat("h:mm a")

    fun getStartTimeText() = content.startTime?.let {
        timeFormat.format(it)
    }
    fun getVideoType() = content.videoType
    fun getName() = content.name
    fun getSecondaryTitle() = content.secondaryTitle
    fun getMetadata() = content.metadata
    fun getSeriesName() = content.seriesName
    fun getId() = content.id

    fun getNetworkLogo() = content.description

    /**
     * The first match wins: sport tag, then displaySubText for a non-movie with a name, then
     * actors for a movie. For example, a movie with no sport tag and actors "A, B" yields "A, B".
     */
    fun getSubtitle() =
        when {
            content.sportTag.isNullOrEmpty().not() -> content.sportTag
            content.name.isNullOrEmpty().not() && isMovie().not() -> content.displaySubText
            content.actorsList.isNullOrEmpty().not() && isMovie() -> content.actorsList
            else -> null
        }

    /**
     * An exact, case-sensitive match.
     */
    fun isMovie() = "movie" == content.videoType

    fun getNetworkLogoUrl(logoWidth: Int) =
        content.networkLogo?.let {
            // The logo width passed in is used as the image height.
            ImageUrl.FixedHeightImage(template = it, height = logoWidth)
                .asWebP()
                .getUrl()
        }
}
