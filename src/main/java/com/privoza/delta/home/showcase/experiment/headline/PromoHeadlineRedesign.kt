/*
 * Chooses a promo item's headline in priority order. A non-blank headline string wins as text.
 * Otherwise a missing or blank series name gives text of null. Otherwise a logo at
 * logoTargetWidthPx is shown with the series name.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

internal class PromoHeadlineRedesign(
    private val item: PromoCollectionItem,
    private val logoTargetWidthPx: Int
) : HeadlineDelegate {
    private val titleLogoProviderRedesigned = TitleLogoProviderRedesigned()

    override fun getHeadline(isTablet: Boolean): Headline =
        if (!item.headline.isNullOrBlank()) {
            Headline.Text(item.headline)
        } else if (item.seriesName.isNullOrBlank()) {
            // Null text here differs from the other headline classes, which fall back to an empty
            // string.
            Headline.Text(null)
        } else {
            titleLogoProviderRedesigned.getTitleLogo(item, logoTargetWidthPx).let { logo ->
                Headline.RedesignedImage(logo.first, logo.second, title)
            }
        }

    /**
     * Only read after seriesName was found non-blank, so the empty-string fallback never applies
     * inside getHeadline.
     */
    val title: String
        get() = item.seriesName ?: ""
}
