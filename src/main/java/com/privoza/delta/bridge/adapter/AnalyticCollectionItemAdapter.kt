/*
 * Turns an Android Bundle of collection-item extras into an AnalyticCollectionItem. It reads each
 * field by key and passes the values positionally to the constructor, and a null bundle yields the
 * no-argument AnalyticCollectionItem instead.
 */
package com.privoza.delta.bridge.adapter

import android.os.Bundle
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem

class AnalyticCollectionItemAdapter {
    companion object {
        @JvmStatic
        fun newInstance(): AnalyticCollectionItemAdapter {
            return AnalyticCollectionItemAdapter()
        }
    }

    fun adapt(bundle: Bundle?): AnalyticCollectionItem {
        return if (bundle != null) {
            // The arguments are positional, so their order must match the constructor. An absent
            // key gives null for getString, 0 for getInt and false for getBoolean; for example, a
            // bundle without collection_index produces index 0.
            AnalyticCollectionItem(
                bundle.getString("collection_title"),
                bundle.getInt("collection_index"),
                bundle.getInt("collection_item_index"),
                bundle.getString("collection_item_show_code"),
                bundle.getString("collection_item_series_name"),
                bundle.getString("collection_item_video_title"),
                bundle.getString("collection_item_video_type"),
                bundle.getString("collection_item_id"),
                bundle.getString("collection_item_uid"),
                bundle.getString("collection_item_guid"),
                bundle.getString("EXTRA_RECOMMENDATION_ID"),
                bundle.getInt("collection_playlist_length"),
                bundle.getInt("collection_count"),
                bundle.getString("page_collection_id"),
                bundle.getString("page_video_uid"),
                bundle.getString("page_recs_source_id"),
                bundle.getString("page_recs_configuration_id"),
                bundle.getString("page_recs_result_set_id"),
                bundle.getBoolean("page_recs_collection")
            )
        } else {
            // Null input produces the defaults of the no-argument constructor rather than
            // throwing.
            AnalyticCollectionItem()
        }
    }
}
