/*
 * Builds an upcoming program's headline: a logo image when one resolves, else text. The title is a
 * series label with season and episode numbers for episodes that are not sporting events, and the
 * plain title otherwise.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import android.net.Uri
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.getTitleLogo
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class UpcomingProgramHeadline(
  private val item: UpcomingProgramCollectionItem,
  private val logoTargetWidthPx: Int
) : HeadlineDelegate {

  override fun getHeadline(isTablet: Boolean): Headline {
    val logo = getTitleLogo(isTablet)
    val title = getTitle()

    return if (logo != Uri.EMPTY) {
      Headline.Image(logo, title)
    } else {
      Headline.Text(title)
    }
  }

  private fun getTitleLogo(isTablet: Boolean): Uri = getTitleLogo(item, isTablet, logoTargetWidthPx)

  private fun getTitle(): String = buildString {
    if (isEpisode()) {
      append(item.seriesName)
      // Only positive numbers are appended and null counts as 0, so season 2, episode 0 gives
      // "Show S2" and season 2, episode 5 gives "Show S2 E5".
      if (item.seasonNumber ?: 0 > 0) {
        append(" S${item.seasonNumber}")
      }
      if (item.episodeNumber ?: 0 > 0) {
        append(" E${item.episodeNumber}")
      }
    } else {
      append(item.title)
    }
  }

  private fun isEpisode(): Boolean {
    val videoType = item.videoType ?: ""
    // An episode video type is not enough: the series type must also be present and not a sporting
    // event; a null video type is mapped from an empty string.
    return if (CollectionItemType.VideoType.EPISODE == CollectionItemType.VideoType.from(videoType)) {
      item.seriesType != null &&
        CollectionItemType.SeriesType.SPORTING_EVENT != CollectionItemType.SeriesType.from(item.seriesType!!)
    } else {
      false
    }
  }
}
