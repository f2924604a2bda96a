/*
 * Builds an episode item's headline from its series rather than its own title: a logo image
 * captioned with the series name when a logo resolves, else series-name text.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import android.net.Uri
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.getTitleLogo
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class EpisodeHeadline(
  private val item: CollectionItem,
  private val logoTargetWidthPx: Int
) : HeadlineDelegate {

  override fun getHeadline(isTablet: Boolean): Headline {
    val logo = getTitleLogo(isTablet)
    val seriesTitle = getTitle()

    return if (logo != Uri.EMPTY) {
      Headline.Image(logo, seriesTitle)
    } else {
      Headline.Text(seriesTitle)
    }
  }

  private fun getTitleLogo(isTablet: Boolean): Uri = getTitleLogo(item, isTablet, logoTargetWidthPx)

  /**
   * A missing series name gives an empty string, so neither headline is built with a null title.
   */
  private fun getTitle(): String = item.seriesName ?: ""
}
