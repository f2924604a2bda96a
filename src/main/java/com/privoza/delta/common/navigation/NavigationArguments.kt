/*
 * Holds the string keys under which screens pass values to one another in navigation arguments,
 * plus one integer id. A value is found only when the reader uses the same constant as the writer,
 * so changing a string here changes the key on both sides. The key strings do not share one
 * format: some carry an EXTRA_ or ARG_ prefix, some are lowercase, and one contains a space.
 */
package com.privoza.delta.common.navigation

class NavigationArguments {
    companion object {
        const val FROM_DETAIL = "EXTRA_FROM_DETAIL"
        const val DETAIL_REF_ID = "EXTRA_DETAIL_REF_ID"
        const val RECOMMENDATION_ID = "EXTRA_RECOMMENDATION_ID"
        const val VIDEO_HB_IS_RESTART = "EXTRA_VIDEO_HB_IS_RESTART"
        const val VIDEO_PROGRESS = "VIDEO_PROGRESS"
        const val CONTENT_ASPECT_RATIO = "EXTRA_CONTENT_ASPECT_RATIO"
        const val CONTENT_LANG = "EXTRA_CONTENT_LANG"
        const val ARG_COLLECTION_TYPE = "ARG_COLLECTION_TYPE"
        const val ARG_COLLECTION_TITLE = "collection_title"
        const val ARG_SERIES_TYPE = "series type"
        const val ARG_CALL_SIGN = "call_sign"
        const val ARG_COLLECTION_ITEM_ID = "collection_item_id"
        const val ARG_NAVIGATION_ORIGIN = "ARG_NAVIGATION_ORIGIN"
        const val ARG_PLAYBACK_TYPE_WITH_DATA = "EXTRA_PLAYBACK_TYPE_WITH_DATA"
        const val SOURCE = "source_type"
        const val SOURCE_NAME = "source_name"

        //Collection Item Arguments
        const val ARG_COLLECTION_ITEM_VIDEO_TYPE = "collection_item_video_type"
        const val ARG_COLLECTION_ITEM_VIDEO_TITLE = "collection_item_video_title"
        const val ARG_COLLECTION_ITEM_SERIES_NAME = "collection_item_series_name"
        const val ARG_VIDEO_ITEM_IS_RESTRICTED_CONTENT = "is_restricted_content"
        const val ARG_VIDEO_ITEM_IS_USER_ENTITLED = "is_user_entitled"
        const val ARG_VIDEO_ITEM_HAS_AUTHORIZATION_ERROR = "has_authorization_error"


        /**
         * Unlike the other constants this is an Int, not an argument key string.
         */
        const val PLAYER_DESTINATION_ID = -42

    }
}
