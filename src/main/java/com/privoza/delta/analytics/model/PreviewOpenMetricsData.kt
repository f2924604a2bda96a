/*
 * Carries one preview open action as an immutable value: the action type, where it happened and
 * which UI element triggered it.
 */
package com.privoza.delta.analytics.model

/**
 * Collection, video, position and recommendation fields are nullable with no defaults, so callers
 * must pass null explicitly when these are absent.
 */
data class PreviewOpenMetricsData(
    val actionType: PageActionType,
    val collectionTitle: String?,
    val itemTitle: String?,
    val itemSubtitle: String?,
    val actionLocation: String,
    val uiElement: String,
    val collectionId: String?,
    val videoId: String?,
    val verticalPosition: Int?,
    val horizontalPosition: Int?,
    val playlistLength: Int?,
    val collectionCount: Int?,
    val pageRecsSourceId: String?,
    val pageRecsConfgurationId: String?,
    val pageRecsResultSetId: String?,
    val pageRecsCollection: Boolean?
)
