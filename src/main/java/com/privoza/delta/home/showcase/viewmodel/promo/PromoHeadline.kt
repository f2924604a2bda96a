/*
 * Chooses a promo item's headline: explicit headline text wins, then a series logo image titled
 * with the series name, and with neither, a text headline with no content.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import android.net.Uri
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.getTitleLogo
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

class PromoHeadline (
  private val item: PromoCollectionItem,
  private val logoTargetWidthPx: Int
) : HeadlineDelegate {

  override fun getHeadline(isTablet: Boolean): Headline =
    if (!item.headline.isNullOrBlank()) Headline.Text(item.headline)
    else {
      // The image is chosen on the series name alone; blank covers null, empty and
      // whitespace-only.
      if (item.seriesName.isNullOrBlank().not()) Headline.Image(getTitleLogo(isTablet), getTitle())
      else Headline.Text(null)
    }

  fun getTitleLogo(isTablet: Boolean): Uri = getTitleLogo(item, isTablet, logoTargetWidthPx)

  fun getTitle(): String = item.seriesName ?: ""
}
