/*
 * Holds the optional fields of one analytics event about a recommended My List item. Every field
 * has a default, so callers fill in only what applies and the rest stays null.
 */
package app.mylist

import app.click.PlaylistItemSelectedData.UiElement
import com.privoza.delta.analytics.model.PageActionType as ActionType2

/**
 * The action type defaults to GENERAL. Positions, lengths and counts are nullable Ints, so an
 * unknown value stays null instead of becoming a misleading zero.
 */
internal data class RecommendedMyListAnalyticsData(
    val actionType: ActionType2 = ActionType2.GENERAL,
    val collectionTitle: String? = null,
    val itemTitle: String? = null,
    val itemSubtitle: String? = null,
    val location: String? = null,
    val uiElementUsed: UiElement? = null,

    val itemVerticalPosition: Int? = null,
    val itemHorizontalPosition: Int? = null,

    val playlistLength: Int? = null,
    val collectionCount: Int? = null,
    val collectionId: String? = null,

    val videoUid: String? = null,

    val pageRecsSourceId: String? = null,
    val pageRecsConfigurationId: String? = null,
    val pageRecsResultSetId: String? = null,

    val showCode: String? = null,

    val pageRecsCollection: Boolean? = null,
    val pageRecsCollectionModelId: String? = null,
    val pageRecsCollectionRequestId: String? = null,
    val pageRecsCollectionSourceId: String? = null,
    val pageRecsCollectionRequestSetId: String? = null,
)
