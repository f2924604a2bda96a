/*
 * Builds a headline from a collection item's own title. A logo fetched at logoTargetWidthPx is
 * shown with the title when the provider returns one; otherwise the title is shown as plain text.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class TitleLogoHeadlineRedesign(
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
     * Null titles become an empty string, so the headline never receives null text from this
     * class.
     */
    private val title: String
        get() = item.title ?: ""
}
