package app.collection.bundle

import analytics.AnalyticCollectionItem
import android.os.Bundle

class CollectionInfoParser {
    /**
     * A null bundle yields an AnalyticCollectionItem built with its default arguments. Missing
     * ints read as 0, booleans as false, strings as null.
     */
    fun fromBundle(bundle: Bundle?): AnalyticCollectionItem {
        return bundle?.let {
            AnalyticCollectionItem(
                collectionName = bundle.getString("collection_title"),
                collectionIndex = bundle.getInt("collection_index"),
                collectionItemIndex = bundle.getInt("collection_item_index"),
                collectionItemShowCode = bundle.getString("collection_item_show_code"),
                collectionItemSeries = bundle.getString("collection_item_series_name"),
                collectionItemName = bundle.getString("collection_item_video_title"),
                collectionItemType = bundle.getString("collection_item_video_type"),
                collectionItemId = bundle.getString("collection_item_id"),
                collectionItemGuid = bundle.getString("collection_item_uid"),
                collectionItemAssetId = bundle.getString("collection_item_guid"),
                collectionRecommendationId = bundle.getString("EXTRA_RECOMMENDATION_ID"),
                playlistLength = bundle.getInt("collection_playlist_length"),
                collectionCount = bundle.getInt("collection_count"),
                pageCollectionId = bundle.getString("page_collection_id"),
                collectionPlaybackId = bundle.getString("collection_item_guid"),
                sourceId = bundle.getString("page_recs_source_id"),
                configurationId = bundle.getString("page_recs_configuration_id"),
                resultSetId = bundle.getString("page_recs_result_set_id"),
                isCollection = bundle.getBoolean("page_recs_collection"),
                collectionModelId = bundle.getString("page_recs_collection_model_id"),
                collectionRequestId = bundle.getString("page_recs_collection_request_id"),
                collectionSourceId = bundle.getString("page_recs_collection_source_id"),
                collectionResultId = bundle.getString("page_recs_collection_result_set_id"))
        } ?: AnalyticCollectionItem()
    }

    companion object Factory {
        fun create() = CollectionInfoParser()
    }

}
