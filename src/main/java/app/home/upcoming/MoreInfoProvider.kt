/*
 * Builds the secondary "more info" call to action for an upcoming program. Only an item with a
 * non-blank detail screen URL gets one: a non-primary button with no icon that navigates to that
 * detail screen. The navigation carries an analytics bundle. That bundle is filled with the item's
 * identifiers and then handed to the injected transformer.
 */
package app.home.upcoming

import android.os.Bundle
import androidx.core.os.bundleOf
import app.callback.Transformer
import app.sylanor.FallbackImage
import app.sylanor.NavigationTarget
import app.sylanor.ShowcaseCta
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class MoreInfoProvider(
    private val item: UpcomingProgramCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: Transformer<Bundle>
) : FallbackImage {

    override fun getMoreInfoCta(): ShowcaseCta? =
        item.detailScreenUrl?.takeIf { it.isNotBlank() }?.let {
            ShowcaseCta(
                title = stringProvider.getString(StringResources.global_moreInfoButton),
                navigationDelegate = NavigationTarget.DetailScreen(
                    hyperlink = it,
                    analyticsData = buildAnalyticsBundle()
                ),
                icon = ShowcaseCta.ShowcaseIcon.None,
                isPrimary = false
            )
        }

    /**
     * The video id key takes uId and falls back to showCode when uId is null, so it can still be
     * null when both are.
     */
    private fun buildAnalyticsBundle(): Bundle =
        bundleOf(
            "ARG_DATA" to item.detailScreenUrl,
            "collection_type" to item.collectionType,
            "series type" to item.seriesType,
            "ref_id" to item.refId,
            "page_video_uid" to (item.uId ?: item.showCode)
        ).also {
            // Runs after the fixed keys are set, on the same bundle instance that is returned.
            analyticBundleProvider.transform(it)
        }

}
