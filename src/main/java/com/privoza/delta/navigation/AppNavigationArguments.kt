/*
 * Gathers the string keys shared by navigation code as compile-time constants in a companion
 * object, so callers read them without creating an instance. Every value here is distinct from the
 * others, and the value itself is the key, so the side that writes an argument and the side that
 * reads it must both use the same constant.
 */
package com.privoza.delta.navigation

class AppNavigationArguments {

    /**
     * Members are const val, so each value is inlined at compile time wherever it is read, and
     * changing a value requires rebuilding every reader.
     */
    companion object {
        // collection
        const val ARG_COLLECTION_ID: String = "page_collection_id"
        const val ARG_COLLECTION_INDEX: String = "collection_index"
        const val ARG_COLLECTION_COUNT: String = "collection_count"
        const val ARG_COLLECTION_TYPE: String = "collection_type"
        const val ARG_COLLECTION_TITLE: String = "collection_title"
        const val ARG_COLLECTION_PLAYLIST_LENGTH: String = "collection_playlist_length"

        // collection item
        const val ARG_COLLECTION_ITEM_ID: String = "collection_item_id"
        const val ARG_COLLECTION_ITEM_GUID: String = "collection_item_guid"
        const val ARG_COLLECTION_ITEM_UID: String = "collection_item_uid"
        /**
         * This value keeps an uppercase EXTRA_ form, unlike the lowercase names beside it, so it
         * must be matched exactly as written.
         */
        const val ARG_COLLECTION_ITEM_RECOMMENDATION_ID: String = "EXTRA_RECOMMENDATION_ID"
        const val ARG_COLLECTION_ITEM_VIDEO_TITLE: String = "collection_item_video_title"
        const val ARG_COLLECTION_ITEM_VIDEO_TYPE: String = "collection_item_video_type"
        const val ARG_COLLECTION_ITEM_TYPE: String = "collection_item_type"
        const val ARG_COLLECTION_ITEM_INDEX: String = "collection_item_index"
        const val ARG_COLLECTION_ITEM_SHOW_CODE: String = "collection_item_show_code"
        const val ARG_COLLECTION_ITEM_SERIES_NAME: String = "collection_item_series_name"
        const val ARG_SEASON_NUMBER: String = "season_number"
        /**
         * The value contains a space, not an underscore, so a reader must use this constant rather
         * than a retyped snake_case key.
         */
        const val ARG_SERIES_TYPE: String = "series type"
        const val ARG_VIDEO_UID: String = "page_video_uid"

        // upcoming collection
        const val ARG_IS_UPCOMING_COLLECTION: String = "is_upcoming_collection"

        // EPG screen playback
        const val ARG_PLAY_IN_EPG_SCREEN: String = "play_in_epg_screen"

        // live collection navigation
        const val ARG_NAVIGATE_TO_LIVE_COLLECTION: String = "navigate_to_live_collection"

        // mvpd auth confirmation
        const val ARG_SHOW_MVPD_AUTH_CONFIRMATION: String = "show_mvpd_auth_confirmation"

        // time when loading started
        const val ARG_TIME_LOADING_STARTED: String = "time_loading_started"

        // page recommendation
        const val ARG_PAGE_RECS_SOURCE_ID: String = "page_recs_source_id"
        const val ARG_PAGE_RECS_CONFIGURATION_ID: String = "page_recs_configuration_id"
        const val ARG_PAGE_RECS_RESULT_SET_ID: String = "page_recs_result_set_id"
        const val ARG_PAGE_RECS_COLLECTION: String = "page_recs_collection"

        /**
         * The keys from here to the end are not grouped and mix uppercase and lowercase values.
         */
        const val ARG_CUSTOM_VIEW: String = "ARG_CUSTOM_VIEW"
        const val ARG_REF_ID: String = "ref_id"
        const val ARG_CALL_SIGN: String = "call_sign"
        const val ARG_DATA: String = "ARG_DATA"
        const val ARG_PARCELABLE: String = "Parcelable"
        const val ARG_PLAYBACK_TYPE_WITH_DATA: String = "EXTRA_PLAYBACK_TYPE_WITH_DATA"
        /**
         * The type is inferred as String from the literal, the same type the explicitly typed keys
         * above declare.
         */
        const val ARG_PANEL_ID = "ARG_PANEL_ID"
        const val VIDEO_PROGRESS = "VIDEO_PROGRESS"
    }

}
