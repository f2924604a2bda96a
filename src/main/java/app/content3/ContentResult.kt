/*
 * Content load states: loading, success with an episodes flow, or failure with exception and error
 * item.
 */
package app.content3

import com.privoza.delta.configuration.models.ErrorItem
import kotlinx.coroutines.flow.Flow

sealed interface ContentResult {
    object Loading : ContentResult
    data class Success(val episodes: Flow<*>) : ContentResult
    data class Failed(val exception: Exception, val errorItem: ErrorItem) : ContentResult
}
