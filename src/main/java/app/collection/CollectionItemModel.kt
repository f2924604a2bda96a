/*
 * Abstract view-model base that turns one CollectionItem into an image URI, a video key, and
 * Bundles for analytics and playback. Subclasses supply the item, playback type, tracking name,
 * image width and availability, and the concrete members here read only from `item`. Both bundle
 * builders put in their own keys first and then pass the Bundle through addCollectionMetadata, so
 * both carry the same collection and recommendation fields. Three analytics keys are resolved
 * through the string provider, which defaults to ResourceStrings.
 */
package app.collection

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.epg.items.Network2
import app.playback.Playback2
import app.resources15.StringResources
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.home.model.CollectionItem

abstract class CollectionItemModel(
    item: CollectionItem,
    private val position: Int,
    private val stringProvider: StringProvider = ResourceStrings
) : ViewModel(), ContentIdentifiable {

    private val collectionItem: CollectionItem = item

    abstract val item: CollectionItem
    abstract val playbackType: Playback2
    abstract val trackingName: String?
    protected abstract val imageWidth: Int
    abstract val isAvailable: Boolean

    /**
     * Open so a subclass can supply another provider; changing it changes the three key names that
     * buildAnalyticsBundle resolves through it.
     */
    protected open fun getStringProvider(): StringProvider = stringProvider

    /**
     * A null refId becomes an empty string, which also makes hasRequiredFields false.
     */
    override fun getContentId(): String = item.refId ?: ""

    protected fun buildImageUri(imageURL: String?): Uri? {
        // Null or blank input returns null before ImageUrl is called, so imageWidth is only read
        // for a real URL.
        if (imageURL.isNullOrBlank()) return null
        
        // A parse result equal to Uri.EMPTY is mapped to null, so callers see a single "no image"
        // value.
        return Uri.parse(
            ImageUrl.fixedWidth(imageURL, imageWidth)
                .asWebP()
                .url
        ).takeIf { Uri.EMPTY != it }
    }

    /**
     * Only type fields and the image list are compared, not ids or titles, and any other ViewModel
     * type gives false.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        return other is CollectionItemModel &&
                other.item.refType == item.refType &&
                other.item.seriesType == item.seriesType &&
                other.item.videoType == item.videoType &&
                other.item.itemImages == item.itemImages
    }

    /**
     * Resolves the video key of this item.
     * Priority order: uId -> showCode -> id -> empty string
     */
    fun resolveVideoKey(): String {
        val uId = item.uId
        return when {
            // Only a null or empty uId falls through; the elvis chain then skips only nulls. For
            // example, with uId "" and showCode null, id "42" gives "42", while an empty showCode
            // would be returned as is.
            uId.isNullOrEmpty() -> item.showCode ?: item.id ?: ""
            else -> uId.toString()
        }
    }

    /**
     * Builds the analytics bundle for this collection item.
     *
     * @return Bundle containing all analytics data
     */
    open fun buildAnalyticsBundle(): Bundle {
        // Null title and type become empty strings here. addCollectionMetadata runs afterwards, so
        // putAll overwrites any of these keys that match its literal keys.
        val bundle = bundleOf(
            "ref_id" to getContentId(),
            getStringProvider().getString(StringResources.ARG_DATA) to detailScreenUrl,
            getStringProvider().getString(StringResources.ARG_COLLECTION_TITLE) to (item.collectionItemMetadata?.collectionTitle ?: ""),
            getStringProvider().getString(StringResources.ARG_COLLECTION_TYPE) to collectionType
        )
        addCollectionMetadata(bundle)
        return bundle
    }

    /**
     * Builds the playback bundle for this collection item, including the collection metadata.
     *
     * @return Bundle containing all playback data
     */
    open fun buildPlaybackBundle(): Bundle {
        val bundle = bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackType,
            "page_video_uid" to (item.uId ?: item.showCode)
        )
        addCollectionMetadata(bundle)

        return bundle
    }

    /**
     * Adds collection-specific metadata to the provided bundle.
     *
     * @param bundle The Bundle to add metadata to
     * @return The same Bundle with added metadata
     */
    private fun addCollectionMetadata(bundle: Bundle): Bundle {
        // Null values are stored as null entries rather than left out. The same Bundle that was
        // passed in is changed and returned.
        bundle.putAll(
            bundleOf(
                "collection_title" to item.collectionItemMetadata?.collectionTitle,
                "collection_index" to item.collectionItemMetadata?.collectionPosition,
                "collection_item_index" to item.collectionItemMetadata?.collectionItemPosition,
                "collection_playlist_length" to item.collectionItemMetadata?.collectionSize,
                "collection_item_show_code" to item.showCode,
                "collection_item_series_name" to item.seriesName,
                "collection_item_video_title" to item.title,
                "collection_item_video_type" to item.videoType,
                "collection_item_id" to item.id,
                "collection_item_uid" to item.uId,
                "collection_item_guid" to item.guId,
                "EXTRA_RECOMMENDATION_ID" to item.recommendationId,
                "collection_type" to item.collectionType,
                "series type" to item.seriesType,
                "page_collection_id" to item.collectionItemMetadata?.collectionId,
                "collection_count" to item.collectionItemMetadata?.totalNumberOfCollections,
                "page_recs_source_id" to item.collectionItemMetadata?.pageRecsSourceId,
                "page_recs_configuration_id" to item.collectionItemMetadata?.pageRecsConfigurationId,
                "page_recs_result_set_id" to item.collectionItemMetadata?.pageRecsResultSetId,
                "page_recs_collection" to item.collectionItemMetadata?.pageRecsCollection,
                "page_recs_collection_model_id" to item.collectionItemMetadata?.pageRecsCollectionModelId,
                "page_recs_collection_result_set_id" to item.collectionItemMetadata?.pageRecsCollectionRequestSetId,
                "page_recs_collection_source_id" to item.collectionItemMetadata?.pageRecsCollectionSourceId,
                "page_recs_collection_request_id" to item.collectionItemMetadata?.pageRecsCollectionRequestId
            )
        )
        return bundle
    }

    val network2: Network2
        get() = Network2.fromCode(item.network)

    private val detailScreenUrl: String
        get() = item.detailScreenUrl ?: ""

    open val videoTitle: String
        get() = item.title ?: ""

    private val collectionType: String
        get() = item.collectionType ?: ""

    /**
     * videoTitle is open, so a subclass's override takes part in this check.
     */
    val hasRequiredFields: Boolean
        get() = detailScreenUrl.isNotEmpty() && 
                videoTitle.isNotEmpty() && 
                getContentId().isNotEmpty()
}
