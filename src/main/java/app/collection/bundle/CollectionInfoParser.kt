/*
 * Turns an Android Bundle of collection and recommendation extras into an AnalyticCollectionItem
 * for analytics. A null bundle yields an item built from its default arguments. Otherwise each
 * field is read under a fixed key. The Factory companion offers create() as a way to obtain a
 * parser.
 */
package app.collection.bundle

import analytics.AnalyticCollectionItem
import android.os.Bundle

class CollectionInfoParser {
    fun fromBundle(bundle: Bundle?): AnalyticCollectionItem {
        // Missing keys fall back to Bundle defaults (null for strings, 0 for ints and false for
        // booleans), so an empty bundle still produces a full item.
        return bundle?.let {
            // gUid and videoUid are both read from the "collection_item_guid" key, so they always
            // hold the same value.
            AnalyticCollectionItem(
                collectionTitle = bundle.getString("collection_title"),
                collectionIndex = bundle.getInt("collection_index"),
                collectionItemIndex = bundle.getInt("collection_item_index"),
                showCode = bundle.getString("collection_item_show_code"),
                seriesName = bundle.getString("collection_item_series_name"),
                videoTitle = bundle.getString("collection_item_video_title"),
                videoType = bundle.getString("collection_item_video_type"),
                id = bundle.getString("collection_item_id"),
                uId = bundle.getString("collection_item_uid"),
                gUid = bundle.getString("collection_item_guid"),
                recommendationId = bundle.getString("EXTRA_RECOMMENDATION_ID"),
                playlistLength = bundle.getInt("collection_playlist_length"),
                totalNumberOfCollections = bundle.getInt("collection_count"),
                collectionId = bundle.getString("page_collection_id"),
                videoUid = bundle.getString("collection_item_guid"),
                pageRecsSourceId = bundle.getString("page_recs_source_id"),
                pageRecsConfigurationId = bundle.getString("page_recs_configuration_id"),
                pageRecsResultSetId = bundle.getString("page_recs_result_set_id"),
                pageRecsCollection = bundle.getBoolean("page_recs_collection"),
                pageRecsCollectionModelId = bundle.getString("page_recs_collection_model_id"),
                pageRecsCollectionRequestId = bundle.getString("page_recs_collection_request_id"),
                pageRecsCollectionSourceId = bundle.getString("page_recs_collection_source_id"),
                pageRecsCollectionRequestSetId = bundle.getString("page_recs_collection_result_set_id"))
        } ?: AnalyticCollectionItem()
    }

    /**
     * Each create() call returns a new parser; the class keeps no state between fromBundle calls.
     */
    companion object Factory {
        fun create() = CollectionInfoParser()
    }

}
