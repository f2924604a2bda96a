/*
 * Picks a live-now item's headline: its title logo as an image with the title, unless no logo
 * resolves or the item's network is the one id excluded below, in which case title text.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

import android.net.Uri
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.getTitleLogo
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class LiveNowHeadline (
  private val item: CollectionItem,
  private val logoTargetWidthPx: Int
) : HeadlineDelegate {

  override fun getHeadline(isTablet: Boolean): Headline {
    val logo = getTitleLogo(isTablet)
    val title = item.title ?: ""
    // Whatever id this returns, only that single excluded id forces text.
    val network = TvNetworkId.getByValue(item.network)

    return if (logo != Uri.EMPTY && network != TvNetworkId.FOX_NEWS) {
      Headline.Image(logo, title)
    }
    else {
      Headline.Text(title)
    }
  }

  private fun getTitleLogo(isTablet: Boolean): Uri = getTitleLogo(item, isTablet, logoTargetWidthPx)

}
