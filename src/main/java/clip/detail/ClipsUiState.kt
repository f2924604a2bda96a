/*
 * Models the clips screen as loading, a paged flow of episodes, or a failure with its exception
 * and displayable error item.
 */
package clip.detail

import app.episode.Episode
import com.privoza.delta.configuration.models.ErrorItem
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

sealed interface ClipsUiState {
    object Loading : ClipsUiState
    data class Success(
        val episodes: Flow<PagingData<Episode>>,
    ) : ClipsUiState

    data class Failed(
        val exception: Exception,
        val errorItem: ErrorItem,
    ) : ClipsUiState
}
