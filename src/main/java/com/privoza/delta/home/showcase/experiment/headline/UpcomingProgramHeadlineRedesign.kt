/*
 * Builds the headline for an upcoming program. It shows a logo at logoTargetWidthPx with a
 * composed title, or that title as text when no logo is found. For episodes the title is the
 * series name with season and episode tags; for anything else it is the item's own title.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

internal class UpcomingProgramHeadlineRedesign(
    private val item: UpcomingProgramCollectionItem,
    private val logoTargetWidthPx: Int
) : HeadlineDelegate {
    private val titleLogoProviderRedesigned = TitleLogoProviderRedesigned()

    override fun getHeadline(isTablet: Boolean): Headline =
        titleLogoProviderRedesigned.getTitleLogo(item, logoTargetWidthPx).let { logo ->
            val title = title
            if (logo.isNotEmpty()) {
                Headline.RedesignedImage(logo.first, logo.second, title)
            } else {
                Headline.Text(title)
            }
        }

    private val title: String
        get() {
            val stringBuilder = StringBuilder()
            // Example: series "Show", season 2, episode 5 gives "Show S2 E5". A null or zero
            // season drops the " S" part, and the same holds for the episode.
            if (isEpisode) {
                stringBuilder.append(item.seriesName)
                // Elvis binds tighter than the comparison, so this reads (seasonNumber ?: 0) > 0.
                if (item.seasonNumber ?: 0 > 0) {
                    stringBuilder.append(" S${item.seasonNumber}")
                }
                if (item.episodeNumber ?: 0 > 0) {
                    stringBuilder.append(" E${item.episodeNumber}")
                }
            } else {
                stringBuilder.append(item.title)
            }
            return stringBuilder.toString()
        }

    /**
     * True only for EPISODE video types whose series type is present and is not SPORTING_EVENT. A
     * missing video type is looked up as an empty string, and a missing series type yields false.
     */
    private val isEpisode: Boolean
        get() = CollectionItemType.VideoType.EPISODE ==
            CollectionItemType.VideoType.from(item.videoType ?: "") && item.seriesType?.let { seriesType ->
            CollectionItemType.SeriesType.SPORTING_EVENT != CollectionItemType.SeriesType.from(seriesType)
        } ?: false
}
