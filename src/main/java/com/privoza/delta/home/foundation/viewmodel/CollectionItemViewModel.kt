/*
 * Wraps one CollectionItem from a home collection and turns it into display values, resized image
 * URIs and the Bundles used for navigation, playback and analytics. Subclasses must supply
 * imageUri, imageContentDescription and playbackTypeWithData, and may override title,
 * categoryType, contentBadgeLabel, hasValidPlaybackUrl and both bundle builders. Each public
 * bundle builder puts in its own keys and then passes the bundle through getAnalyticBundle, which
 * adds the shared collection metadata in place. As a result, every returned bundle carries both
 * navigation or playback fields and analytics fields. For list diffing, identity comes from the
 * item's refId and visual equality from a few item fields.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.model.shared.CategoryType
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import timber.log.Timber

abstract class CollectionItemViewModel(
    open val item: CollectionItem,
    protected open val imageTargetWidthPx: Int,
    protected open val stringProvider: StringProvider = CommonStringsProvider
) : ViewModel(), ViewModelDiffable {

    /**
     * A null refId becomes "", so all items without a refId share the same diff identity.
     */
    override val contentId: String
        get() = item.refId.orEmpty()

    /**
     * Only the ref, series and video types and the images are compared, so a change to the title
     * or badge alone does not count as a visual change.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is CollectionItemViewModel &&
            other.item.refType == item.refType &&
            other.item.seriesType == item.seriesType &&
            other.item.videoType == item.videoType &&
            other.item.itemImages == item.itemImages

    /**
     * Null or blank input returns null before any URL is built. Otherwise the URL is rewritten to
     * a fixed-width WebP at imageTargetWidthPx, and a result that parses to Uri.EMPTY is also
     * turned into null.
     */
    protected fun getImageUriFromUrl(originalImageUrl: String?): Uri? {
        if (originalImageUrl.isNullOrBlank()) return null

        return Uri.parse(
            ImageUrl.fixedWidth(originalImageUrl, imageTargetWidthPx)
                .asWebP()
                .url
        ).takeUnless { it == Uri.EMPTY }
    }

    fun shouldDisplayInfoIcon(): Boolean {
        return detailScreenUrl.isNotEmpty()
    }

    /**
     * This is null when seriesName is null; otherwise the series name is formatted into the
     * accessibility template.
     */
    val infoIconContentDescription: String?
        get() = item.seriesName?.let { stringProvider.getString(R.string.accessibility_infoIconCTA).format(it) }

    /**
     * Stricter than shouldDisplayInfoIcon: besides a detail URL, it also needs a non-empty title
     * and contentId.
     */
    val isInfoIconNavClickEventBundleValid: Boolean
        get() = detailScreenUrl.isNotEmpty() && title.isNotEmpty() && contentId.isNotEmpty()

    /**
     * "ref_id" is a literal key, but the other three keys are string resources resolved at call
     * time, so whoever reads the bundle must use the same resources. The collection title and type
     * default to "".
     */
    open fun getInfoIconClickEventNavigationBundle(): Bundle {
        val bundle = bundleOf(
            "ref_id".to(contentId),
            stringProvider.getString(
                R.string.ARG_DATA
            ).to(detailScreenUrl),
            stringProvider.getString(R.string.ARG_COLLECTION_TITLE)
                .to(item.collectionItemMetadata?.collectionTitle.orEmpty()),
            stringProvider.getString(R.string.ARG_COLLECTION_TYPE)
                .to(collectionType)
        )
        getAnalyticBundle(bundle)
        return bundle
    }

    /**
     * The value for page_video_uid falls back to showCode only when uId is null, not when it is
     * empty, and may itself be null.
     */
    open fun getPlaybackBundle(): Bundle {
        val bundle: Bundle = bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA".to(playbackTypeWithData),
            "page_video_uid".to(item.uId ?: item.showCode)
        )
        getAnalyticBundle(bundle)
        return bundle
    }

    /**
     * Returns false here; subclasses that can play directly override it.
     */
    open fun hasValidPlaybackUrl(): Boolean = false

    /**
     * Writes into the bundle it is given and returns that same bundle; keys already present with
     * the same name are overwritten. When collectionItemMetadata is null, each metadata-derived
     * value is stored as null.
     */
    private fun getAnalyticBundle(bundle: Bundle): Bundle = bundle.apply {
        with(item.collectionItemMetadata) {
            putAll(
                bundleOf(
                    "collection_title".to(this?.collectionTitle),
                    "collection_index".to(this?.collectionPosition),
                    "collection_item_index".to(this?.collectionItemPosition),
                    "collection_playlist_length".to(this?.collectionSize),
                    "collection_item_show_code".to(item.showCode),
                    "collection_item_series_name".to(item.seriesName),
                    "collection_item_video_title".to(item.title),
                    "collection_item_video_type".to(item.videoType),
                    "collection_item_id".to(item.id),
                    "collection_item_uid".to(item.uId),
                    "collection_item_guid".to(item.guId),
                    "EXTRA_RECOMMENDATION_ID".to(item.recommendationId),
                    "collection_type".to(item.collectionType),
                    "series type".to(item.seriesType),
                    "page_collection_id".to(this?.collectionId),
                    "collection_count".to(this?.totalNumberOfCollections),
                    "page_recs_source_id".to(this?.pageRecsSourceId),
                    "page_recs_configuration_id".to(this?.pageRecsConfigurationId),
                    "page_recs_result_set_id".to(this?.pageRecsResultSetId),
                    "page_recs_collection".to(this?.pageRecsCollection)
                )
            )
        }
    }

    abstract val imageUri: Uri?

    abstract val imageContentDescription: String?

    abstract val playbackTypeWithData: PlaybackTypeWithData

    open val title: String
        get() = item.title.orEmpty()

    /**
     * Unlike getPlaybackBundle, an empty uId also falls back. For example, uId "" with showCode
     * null and id "123" gives "123", and uId "abc" gives "abc".
     */
    val collectionItemId: String
        get() {
            val uId = item.uId
            return if (uId.isNullOrEmpty()) {
                item.showCode ?: item.id.orEmpty()
            } else {
                uId
            }
        }

    private val detailScreenUrl: String
        get() = item.detailScreenUrl.orEmpty()

    private val collectionType: String
        get() = item.collectionType.orEmpty()

    open val categoryType: CategoryType
        get() = CategoryType.getCategoryTypeFrom(item.categoryType)

    val tvNetworkIdType: TvNetworkId
        get() = TvNetworkId.getByValue(item.network)

    /**
     * audioOnly wins over any label the item carries; otherwise the item's own label is used, or
     * "" when it is null.
     */
    open val contentBadgeLabel: String
        get() = when {
            item.audioOnly -> stringProvider.getString(R.string.badge_audioOnlyText)
            else -> {
                item.contentBadgeLabel.also {
                    Timber.d("##### ${item.contentBadgeLabel}")
                }.orEmpty()
            }
        }

    /**
     * Read from the static flag reader on every access; the value is not cached.
     */
    val isEnableDetailScreenFragment: Boolean
        get() = StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_DETAIL_FRAGMENT_NAVIGATION)
}
