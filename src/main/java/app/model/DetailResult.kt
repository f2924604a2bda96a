/*
 * Holds the outcome of loading a detail screen: Idle before any result, Success with the mapped
 * screen data, or Failed with the caught exception and an ErrorItem.
 */
package app.model

import com.privoza.delta.configuration.models.ErrorItem

sealed interface DetailResult{
    object Idle: DetailResult
    data class Success(
        val actionTrays: List<DetailAction>,
        val imageUrl: String,
        val imageAltText: String,
        val type: String,
        val id: String,
        val name: String,
        val seriesType: String,
        val dPlayButtonState: DetailPlayButtonState,
        val dBookMarkUiState:BookmarkUiState,
        val dHeaderMeta:HeaderMeta,
        val tabs: List<Section>
    ): DetailResult
    data class Failed(
        val exception: Exception,
        val errorItem: ErrorItem
    ):DetailResult
}
