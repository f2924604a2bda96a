/*
 * Lists the layouts a collection can use, each tied to a fixed integer index, and converts an
 * incoming index back into a layout. Unmatched indices become UNKNOWN.
 */
package com.privoza.delta.home.foundation.model

/**
 * The indices are not contiguous: 4 and 9 belong to no constant.
 */
enum class CollectionItemsViewType(val index: Int) {

    UNKNOWN(0),
    HORIZONTAL_LIST(1),
    GRID(2),
    SHOWCASE(3),
    SHOWCASE_SERIES(5),
    SHOWCASE_EPISODE(6),
    SHOWCASE_LIVE_NOW(7),
    SHOWCASE_MOVIE(8),
    SHOWCASE_UNKNOWN(10),
    HORIZONTAL_LIST_FEATURED(11),
    GRID_STACKED(12),
    HORIZONTAL_LIST_FEATURED_POSTER(13),
    HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES(14),
    HORIZONTAL_LIST_EPISODIC_MULTI_SERIES(15),
    LIVE_PLAYER_BANNER(16),
    SHOWCASE_CAROUSEL(17),
    PREVIEW_BUBBLES(18),
    LOCAL_CLIPS(19),
    NATION_CHANNELS(20),
    NATION_CHANNELS_STACKED(21),
    COUNTDOWN(22);

    companion object {
        /**
         * Only twelve constants can be returned from here. The showcase subtypes, the live player
         * banner and the nation channel types map to UNKNOWN, as does any unlisted int. For
         * example, 14 gives HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES, while 5 gives UNKNOWN.
         */
        @JvmStatic
        fun getViewType(value: Int) =
            when (value) {
                HORIZONTAL_LIST.index -> HORIZONTAL_LIST
                GRID.index -> GRID
                SHOWCASE.index -> SHOWCASE
                HORIZONTAL_LIST_FEATURED.index -> HORIZONTAL_LIST_FEATURED
                HORIZONTAL_LIST_FEATURED_POSTER.index -> HORIZONTAL_LIST_FEATURED_POSTER
                GRID_STACKED.index -> GRID_STACKED
                HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES.index -> HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
                HORIZONTAL_LIST_EPISODIC_MULTI_SERIES.index -> HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
                SHOWCASE_CAROUSEL.index -> SHOWCASE_CAROUSEL
                PREVIEW_BUBBLES.index -> PREVIEW_BUBBLES
                LOCAL_CLIPS.index -> LOCAL_CLIPS
                COUNTDOWN.index -> COUNTDOWN
                else -> UNKNOWN
            }
    }
}
