/*
 * Turns a content item type plus a collection layout into an integer view-type code, and turns
 * such a code back into the item type's index. Each item type owns its own band of codes, from 1
 * to 36. Within a band, the first code is the default for layouts the type does not single out.
 * Every code from 1 to 36 maps back to the type that produced it, while 0 has no reverse entry.
 */
package app.home.collection2

import app.collection2.CollectionLayout
import app.collection2.CollectionLayout.GRID_STACKED
import app.collection2.CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
import app.collection2.CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
import app.collection2.CollectionLayout.HORIZONTAL_LIST_FEATURED
import app.collection2.CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER
import app.collection2.CollectionLayout.LOCAL_CLIPS
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

object CollectionTypeMapper {

    /**
     * The outer when picks the item type and the inner when picks the layout within that type's
     * band. For example, Movie with GRID_STACKED gives 16, but Movie with
     * HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES is not listed, so it falls to 13.
     */
    fun getViewTypeIndex(collectionItemType: CollectionItemType, collectionItemsViewType: CollectionLayout): Int {
        return when (collectionItemType) {
            is CollectionItemType.Category -> when (collectionItemsViewType) {
                // Categories distinguish only the stacked grid. Every other layout shares code 1.
                GRID_STACKED -> 2
                else -> 1
            }
            is CollectionItemType.Clip -> when (collectionItemsViewType) {
                HORIZONTAL_LIST_FEATURED -> 10
                HORIZONTAL_LIST_FEATURED_POSTER -> 11
                GRID_STACKED -> 12
                // LOCAL_CLIPS is checked only for clips, so any other item type in that layout
                // gets its default code.
                LOCAL_CLIPS -> 9
                else -> 8
            }
            is CollectionItemType.Episode -> when (collectionItemsViewType) {
                HORIZONTAL_LIST_FEATURED -> 27
                HORIZONTAL_LIST_FEATURED_POSTER -> 28
                // Only Episode and Special have codes for the two episodic layouts. Other types in
                // those layouts take their band's default.
                HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> 29
                HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> 30
                GRID_STACKED -> 31
                else -> 26
            }
            is CollectionItemType.Live -> when (collectionItemsViewType) {
                HORIZONTAL_LIST_FEATURED -> 24
                HORIZONTAL_LIST_FEATURED_POSTER -> 25
                else -> 23
            }
            is CollectionItemType.Movie -> when (collectionItemsViewType) {
                HORIZONTAL_LIST_FEATURED -> 14
                HORIZONTAL_LIST_FEATURED_POSTER -> 15
                GRID_STACKED -> 16
                else -> 13
            }
            is CollectionItemType.Special -> when (collectionItemsViewType) {
                HORIZONTAL_LIST_FEATURED -> 18
                HORIZONTAL_LIST_FEATURED_POSTER -> 19
                HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> 20
                HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> 21
                GRID_STACKED -> 22
                else -> 17
            }
            is CollectionItemType.Series -> when (collectionItemsViewType) {
                HORIZONTAL_LIST_FEATURED -> 33
                HORIZONTAL_LIST_FEATURED_POSTER -> 34
                GRID_STACKED -> 35
                else -> 32
            }
            is CollectionItemType.Upcoming -> when (collectionItemsViewType) {
                // Upcoming items have no grid code, so GRID_STACKED gives the default 3.
                HORIZONTAL_LIST_FEATURED -> 4
                HORIZONTAL_LIST_FEATURED_POSTER -> 5
                else -> 3
            }
            is CollectionItemType.Preview -> 36
            is CollectionItemType.Season -> 7
            is CollectionItemType.SeeMore -> 6
            else -> 0
        }
    }

    // Maps a view type code back to its item type index, -999 for unknown codes
    fun getIndexByCode(typeCode: Int) = when (typeCode) {
        1 -> CollectionItemType.Category().index
        // 2, 4 and 5 are layout-specific codes that getViewTypeIndex produces for categories and
        // upcoming items.
        2 -> CollectionItemType.Category().index
        3 -> CollectionItemType.Upcoming().index
        4 -> CollectionItemType.Upcoming().index
        5 -> CollectionItemType.Upcoming().index
        6 -> CollectionItemType.SeeMore().index
        7 -> CollectionItemType.Season().index
        // The Clip band covers the default 8 plus the four layout codes 9 to 12 produced above.
        8,
        9,
        10,
        11,
        12 -> CollectionItemType.Clip().index

        13,
        14,
        15,
        16 -> CollectionItemType.Movie().index

        17,
        18,
        19,
        20,
        21, 22 -> CollectionItemType.Special().index

        // The Live band has only the two featured variants and the default 23.
        23,
        24,
        25 -> CollectionItemType.Live().index

        26,
        27,
        28,
        29,
        30,
        31 -> CollectionItemType.Episode().index

        32,
        33,
        34,
        35 -> CollectionItemType.Series().index
        // 36 is the highest code produced. The fallback 0 from getViewTypeIndex is not listed, so
        // it reaches else and yields -999.
        36 -> CollectionItemType.Preview().index
        else -> -999
    }
}
