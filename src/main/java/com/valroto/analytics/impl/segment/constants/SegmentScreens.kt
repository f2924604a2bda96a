/*
 * Holds the string keys and names used when reporting screens to Segment: the nested Property
 * object carries property keys, while the top-level constants are values. The code only defines
 * constants, so changing any value changes what the analytics backend receives.
 */
package com.valroto.analytics.impl.segment.constants

internal object SegmentScreens {

    /**
     * Keys are lowercase snake_case, and the four content levels run from 1 to 4. Of these keys,
     * the whitelist middleware keeps only page_name and page_type.
     */
    object Property {
        const val PAGE_NAME = "page_name"
        const val PAGE_CONTENT_LEVEL_1 = "page_content_level_1"
        const val PAGE_CONTENT_LEVEL_2 = "page_content_level_2"
        const val PAGE_CONTENT_LEVEL_3 = "page_content_level_3"
        const val PAGE_CONTENT_LEVEL_4 = "page_content_level_4"

        const val PAGE_TYPE = "page_type"
        const val PAGE_MODAL_TYPE = "page_modal_type"
        const val PAGE_COLLECTION_TYPE = "page_collection_type"
        const val PAGE_COLLECTION_LENGTH = "page_collection_length"
        const val PAGE_COLLECTION_TITLE = "page_collection_title"

        const val PAGE_PLAYLIST_LENGTH = "page_playlist_length"
        const val PAGE_PREVIEW_PASS_LENGTH = "page_preview_pass_length"
        const val PAGE_BUTTON_TEXT = "page_button_text"

        const val PAGE_SHARE_METHOD = "page_share_method"
        const val PAGE_CONTENT_SHARED = "page_content_shared"
        const val PAGE_CONTENT_PERSONALITY = "page_content_personality"
    }

    const val BUTTON_LINK_SELECTED = "Button Link Selected"
    const val BUTTON_LINK_UNSELECTED = "Button Link Unselected"
    const val TOP_LEVEL_SECTION_LANDING = "Top Level Section Landing"
}
