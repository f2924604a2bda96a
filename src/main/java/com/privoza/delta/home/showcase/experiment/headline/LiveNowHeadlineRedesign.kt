/*
 * Builds the headline for a live item from its title and a logo requested at logoTargetWidthPx.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class LiveNowHeadlineRedesign(
    private val item: CollectionItem,
    private val logoTargetWidthPx: Int
) : HeadlineDelegate {
    private val titleLogoProviderRedesigned = TitleLogoProviderRedesigned()

    override fun getHeadline(isTablet: Boolean): Headline {
        val logo = titleLogoProviderRedesigned.getTitleLogo(item, logoTargetWidthPx)
        val title = item.title ?: ""
        // The raw network value is mapped to a TvNetworkId so it can be compared against FOX_NEWS.
        val tvNetworkId = TvNetworkId.getByValue(item.network)
        // The logo image is used only when one was found and the network is not FOX_NEWS;
        // otherwise the title is shown as text, and that text is empty when the item has no title.
        return if (logo.isNotEmpty() && tvNetworkId != TvNetworkId.FOX_NEWS) {
            Headline.RedesignedImage(logo.first, logo.second, title)
        } else {
            Headline.Text(title)
        }
    }
}
