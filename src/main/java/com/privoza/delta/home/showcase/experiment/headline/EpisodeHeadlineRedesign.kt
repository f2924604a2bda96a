/*
 * Builds the headline for an episode item by asking TitleLogoProviderRedesigned for a logo sized
 * to logoTargetWidthPx. When a logo comes back it is shown with the series name; otherwise the
 * series name is shown as plain text.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class EpisodeHeadlineRedesign(
    private val item: CollectionItem,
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

    /**
     * A missing series name becomes an empty string, so both headline kinds always receive
     * non-null text from this class.
     */
    private val title: String
        get() = item.seriesName ?: ""
}
