/*
 * Three states of a content load: not started, success holding an untyped Flow, or failure with an
 * ErrorItem.
 */
package app.detail3

import com.privoza.delta.configuration.models.ErrorItem
import kotlinx.coroutines.flow.Flow

sealed interface ContentResult {
    object Initial : ContentResult
    data class Success(val result: Flow<*>) : ContentResult
    data class Failed(private val exception: Exception, val errorItem: ErrorItem) : ContentResult
}
