/*
 * Copies analytics fields describing one collection item into a caller's Bundle and returns that
 * same Bundle. The values come from the item itself and from its optional collection metadata, and
 * are added to whatever the Bundle already holds.
 */
package app.callback

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class CollectionItemBundleBuilder(private val item: CollectionItem) : Transformer {

    override fun transform(bundle: Bundle): Bundle {
        // When the item has no collection metadata, every metadata-backed key is still written,
        // holding null. The page_video_uid key falls back to showCode when uId is null, so it is
        // null only when both are missing.
        val collectionBundle = bundleOf(
            "collection_title" to item.collectionItemMetadata?.collectionTitle,
            "collection_index" to item.collectionItemMetadata?.collectionPosition,
            "collection_item_index" to item.collectionItemMetadata?.collectionItemPosition,
            "collection_item_show_code" to item.showCode,
            "collection_item_series_name" to item.seriesName,
            "collection_item_video_title" to item.title,
            "collection_item_video_type" to item.videoType,
            "collection_item_id" to item.id,
            "collection_item_uid" to item.uId,
            "collection_item_guid" to item.guId,
            "EXTRA_RECOMMENDATION_ID" to item.recommendationId,
            "collection_item_type" to item.collectionItemType.toAnalyticsLabel(),
            "collection_playlist_length" to item.collectionItemMetadata?.collectionSize,
            "collection_count" to item.collectionItemMetadata?.totalNumberOfCollections,
            "page_collection_id" to item.collectionItemMetadata?.collectionId,
            "page_video_uid" to (item.uId ?: item.showCode),
            "page_recs_source_id" to (item.collectionItemMetadata?.pageRecsSourceId),
            "page_recs_configuration_id" to (item.collectionItemMetadata?.pageRecsConfigurationId),
            "page_recs_result_set_id" to (item.collectionItemMetadata?.pageRecsResultSetId),
            "page_recs_collection" to item.collectionItemMetadata?.pageRecsCollection
        )
        // putAll replaces any value already stored under the same key, so these item fields take
        // precedence over earlier entries.
        bundle.putAll(collectionBundle)
        return bundle
    }
}
