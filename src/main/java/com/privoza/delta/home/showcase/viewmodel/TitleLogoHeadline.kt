/*
 * Builds a collection item's headline: its title logo as an image with the title when a logo
 * resolves, otherwise title text.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class TitleLogoHeadline(
  private val item: CollectionItem,
  private val logoTargetWidthPx: Int
) : HeadlineDelegate {

  override fun getHeadline(isTablet: Boolean): Headline {
    val logo = getTitleLogo(isTablet)
    val title = getTitle()

    // Uri.EMPTY means no logo; a null title becomes an empty string in both branches.
    return if (logo != Uri.EMPTY) {
      Headline.Image(logo, title)
    } else {
      Headline.Text(title)
    }
  }

  private fun getTitleLogo(isTablet: Boolean): Uri = getTitleLogo(item, isTablet, logoTargetWidthPx)

  private fun getTitle(): String = item.title ?: ""
}
