/*
 * Builds the secondary call to action that opens a collection item's detail screen. Each read of
 * secondaryCta first decides whether the CTA is available. It then assembles a ShowcaseCta from a
 * detail navigation target carrying an argument bundle, the text from the getCtaText lambda and a
 * content description formatted from the series name. The argument bundle is filled from item
 * fields and then handed to the analytic bundle provider. The two companion factories differ only
 * in which string resource supplies the button text.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem

class CollectionItemSecondaryCtaDelegate constructor(
    private val item: CollectionItem,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val stringProvider: StringProvider,
    private val getCtaText: () -> String
) : SecondaryCtaDelegate {

    override val secondaryCta: ShowcaseCta?
        get() {
        val detailScreenUrl = item.detailScreenUrl.orEmpty()
        // Live-now items also need isDetailScreenAvailable to be true. For example, a live item
        // with a valid URL but the flag false gets no secondary CTA, while any other item type
        // needs only a non-blank URL.
        val isAvailable = if (item is LiveNowCollectionItem) {
            item.isDetailScreenAvailable && detailScreenUrl.isNotBlank()
        } else {
            detailScreenUrl.isNotBlank()
        }

        return if (isAvailable) {
            ShowcaseCta(
                NavigationDelegate.Detail(detailScreenUrl, getCtaNavigationBundle()),
                getCtaText(),
                getCtaContentDescription()
            )
        } else {
            null
        }
    }

    private fun getCtaContentDescription(): String? {
        // Without a series name no content description is produced, even though the CTA itself is
        // still built.
        return if (item.seriesName == null) {
            null
        } else {
            val infoIconCTA = stringProvider.getString(R.string.accessibility_infoIconCTA)
            String.format(infoIconCTA, item.seriesName)
        }
    }

    private fun getCtaNavigationBundle(): Bundle {
        // ARG_DATA takes the raw, possibly null detailScreenUrl rather than the orEmpty copy used
        // for the navigation target. page_video_uid falls back to showCode when uId is null.
        return bundleOf(
            "ARG_DATA" to item.detailScreenUrl,
            "collection_type" to item.collectionType,
            "series type" to item.seriesType,
            "ref_id" to item.refId,
            "page_video_uid" to (item.uId ?: item.showCode)
        ).apply {
            // The bundle is passed to the provider in place; the provider's return value is
            // discarded, and apply yields this same bundle.
            analyticBundleProvider.getAnalyticBundle(this)
        }
    }

    companion object {
        fun withDeepLinkButton(
            item: CollectionItem,
            analyticBundleProvider: AnalyticBundleProvider,
            stringProvider: StringProvider
        ): CollectionItemSecondaryCtaDelegate {
            return CollectionItemSecondaryCtaDelegate(
                item,
                analyticBundleProvider,
                stringProvider,
                getCtaText = { stringProvider.getString(R.string.global_seriesDeepLinkButton) }
            )
        }

        fun withMoreInfoButton(
            item: CollectionItem,
            analyticBundleProvider: AnalyticBundleProvider,
            stringProvider: StringProvider
        ): CollectionItemSecondaryCtaDelegate {
            return CollectionItemSecondaryCtaDelegate(
                item,
                analyticBundleProvider,
                stringProvider,
                getCtaText = { stringProvider.getString(R.string.global_moreInfoButton) }
            )
        }
    }
}
