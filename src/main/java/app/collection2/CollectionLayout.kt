/*
 * Maps integer layout codes to named collection layouts. Each constant carries its own code, and
 * the codes are not contiguous: 4 and 9 have no constant. fromValue does the reverse lookup
 * against a fixed set of twelve constants, and every other integer falls through to UNKNOWN,
 * including codes that do belong to a constant, such as 5 or 16.
 */
package app.collection2

enum class CollectionLayout(val value: Int) {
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
    COUNTDOWN(22),
    ;

    companion object {
        /**
         * Example: fromValue(2) returns GRID, but fromValue(7) returns UNKNOWN even though
         * SHOWCASE_LIVE_NOW holds 7. Negative or unknown codes also give UNKNOWN rather than
         * throwing.
         */
        fun fromValue(value: Int): CollectionLayout {
            return when (value) {
                HORIZONTAL_LIST.value -> HORIZONTAL_LIST
                GRID.value -> GRID
                SHOWCASE.value -> SHOWCASE
                HORIZONTAL_LIST_FEATURED.value -> HORIZONTAL_LIST_FEATURED
                HORIZONTAL_LIST_FEATURED_POSTER.value -> HORIZONTAL_LIST_FEATURED_POSTER
                GRID_STACKED.value -> GRID_STACKED
                HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES.value -> HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
                HORIZONTAL_LIST_EPISODIC_MULTI_SERIES.value -> HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
                SHOWCASE_CAROUSEL.value -> SHOWCASE_CAROUSEL
                PREVIEW_BUBBLES.value -> PREVIEW_BUBBLES
                LOCAL_CLIPS.value -> LOCAL_CLIPS
                COUNTDOWN.value -> COUNTDOWN
                else -> UNKNOWN
            }
        }
    }
}
