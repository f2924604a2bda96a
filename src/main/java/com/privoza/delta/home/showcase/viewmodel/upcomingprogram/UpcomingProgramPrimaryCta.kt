/*
 * Builds the showcase's primary call to action, a more-info button that opens the item's detail
 * screen. The CTA exists only when the detail screen URL is non-blank; otherwise primaryCta is
 * null. The CTA and its navigation bundle are rebuilt on every read, and the bundle, which carries
 * the item's identifiers, is handed to analyticBundleProvider before use.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

private const val ARG_PAGE_VIDEO_UID = "page_video_uid"

@StabilityInferred(parameters = 0)
class UpcomingProgramPrimaryCta(
    private val item: UpcomingProgramCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider
) : PrimaryCtaDelegate {
    override val primaryCta: ShowcaseCta?
        get() = item.detailScreenUrl
            .takeIf { it.isNullOrBlank().not() }
            ?.let { detailScreenUrl ->
                ShowcaseCta(
                    navigationDelegate = NavigationDelegate.Detail(
                        url = detailScreenUrl,
                        navBundle = ctaNavigationBundle
                    ),
                    title = stringProvider.getString(R.string.global_moreInfoButton),
                    icon = ShowcaseCta.Icon.None
                )
            }

    private val ctaNavigationBundle: Bundle
        get() = bundleOf(
            "ARG_DATA" to item.detailScreenUrl,
            "collection_type" to item.collectionType,
            "series type" to item.seriesType,
            "ref_id" to item.refId,
            ARG_PAGE_VIDEO_UID to (item.uId ?: item.showCode)
        ).apply {
            analyticBundleProvider.getAnalyticBundle(this)
        }
}
