/*
 * Builds an info call-to-action that opens an item's detail screen, or none when no detail screen
 * can be reached. The button state is worked out again on each read. It carries a detail-screen
 * target with an analytics bundle, text from the supplied lambda and an accessibility label. The
 * companion factories fix the text to one of two string resources.
 */
package app.sylanor

import android.os.Bundle
import androidx.core.os.bundleOf
import app.callback.Transformer
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import resources.R

class SeriesInfoCta(private val item: CollectionItem,
                    private val analyticBundleProvider: Transformer,
                    private val stringProvider: StringProvider,
                    private val getCtaText: () -> String)
    : LinearCreative {

    override val buttonState: ShowcaseCta?
        get() {
            val url = item.detailScreenUrl ?: ""
            // A live-now item also needs its own availability flag; a null detail URL becomes
            // empty, so it counts as unavailable.
            val isDetailScreenAvailable = if (item is LiveNowCollectionItem) {
                (item as LiveNowCollectionItem).isDetailScreenAvailable && url.isNotBlank()
            }
            else {
                url.isNotBlank()
            }

            return if (isDetailScreenAvailable) {
                ShowcaseCta(navigationTarget = NavigationTarget.DetailScreen2(url, buildAnalyticsBundle()),
                        text = getCtaText(), accessibilityText = buildAccessibilityLabel())
            }
            else {
                // We can't navigate to anything - so don't return a valid button
                null
            }
        }

    /**
     * Returns null when the item has no series name, so no accessibility text is set in that case.
     */
    private fun buildAccessibilityLabel(): String? {
        return item.seriesName?.let { name ->
            String.format(stringProvider.getString(R.string.accessibility_infoIconCTA), name)
        }
    }

    private fun buildAnalyticsBundle(): Bundle {
        val uid = item.uId

        // The page uid falls back to the show code when uId is null; the finished bundle is passed
        // to the transformer before it is returned.
        return bundleOf("ARG_DATA" to item.detailScreenUrl, "collection_type" to item.collectionType, "series type" to item.seriesType, "ref_id" to item.refId, "page_video_uid" to (uid
                ?: item.showCode)).apply { analyticBundleProvider.transform(this) }
    }

    companion object {

        fun createWithDeepLink(item: CollectionItem,
                               analyticBundleProvider: Transformer,
                               stringProvider: StringProvider): SeriesInfoCta {
            return SeriesInfoCta(item, analyticBundleProvider, stringProvider) {
                stringProvider.getString(R.string.global_seriesDeepLinkButton)
            }
        }

        fun createWithMoreInfo(item: CollectionItem,
                               analyticBundleProvider: Transformer,
                               stringProvider: StringProvider): SeriesInfoCta {
            return SeriesInfoCta(item, analyticBundleProvider, stringProvider) {
                stringProvider.getString(R.string.global_moreInfoButton)
            }
        }
    }
}
