/*
 * The three states the personality screen renders: loading, a paged episode flow on success, or an
 * exception with its error item on failure.
 */
package app.personality

import androidx.paging.PagingData
import app.episode.Episode
import com.privoza.delta.configuration.models.ErrorItem
import kotlinx.coroutines.flow.Flow

sealed interface PersonalityUiState {
    object Loading : PersonalityUiState
    data class Success(val episodes: Flow<PagingData<Episode>>) : PersonalityUiState
    data class Failed(val exception: Exception, val errorItem: ErrorItem) : PersonalityUiState
}
