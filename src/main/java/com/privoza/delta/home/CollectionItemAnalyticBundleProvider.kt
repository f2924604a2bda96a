/*
 * Copies a collection item's identifiers, titles, type label and collection metadata into a
 * caller's Bundle under fixed analytics keys. The same Bundle is then returned.
 */
package com.privoza.delta.home

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class CollectionItemAnalyticBundleProvider(private val item: CollectionItem) :
    AnalyticBundleProvider {

    /**
     * Mutates and returns the passed Bundle rather than creating a new one, so the caller's
     * instance carries the added keys; existing entries with the same keys are overwritten by
     * putAll.
     */
    override fun getAnalyticBundle(bundle: Bundle): Bundle {
        // When collectionItemMetadata is null, every key read from it is stored with a null value
        // rather than left out. page_video_uid falls back to showCode when uId is null: with uId
        // null and showCode "A1", it holds "A1".
        bundle.putAll(
            bundleOf(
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
                "page_recs_source_id" to item.collectionItemMetadata?.pageRecsSourceId,
                "page_recs_configuration_id" to item.collectionItemMetadata?.pageRecsConfigurationId,
                "page_recs_result_set_id" to item.collectionItemMetadata?.pageRecsResultSetId,
                "page_recs_collection" to item.collectionItemMetadata?.pageRecsCollection,
            )
        )
        return bundle
    }
}
