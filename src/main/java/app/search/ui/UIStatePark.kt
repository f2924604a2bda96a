/*
 * Renders a UIState inside a top-start column, showing the optional loading slot, the success slot
 * with the state's data, or the failure slot with its throwable. When no failure slot is given, a
 * plain message is shown instead, and failures are logged first.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import logging.AppLogger
import com.privoza.delta.commonuilib.entity.UIState

@Composable
fun <T> UIStatePark(
    modifier: Modifier = Modifier,
    state: UIState<T>,
    loading: (@Composable () -> Unit)? = null,
    failure: (@Composable (Throwable) -> Unit)? = null,
    success: @Composable ColumnScope.(T) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (state) {
            is UIState.Loading -> loading?.invoke()
            is UIState.Success -> {
                success(state.data)
            }

            is UIState.Failure -> {
                // This call runs directly in composition, so it logs again on every recomposition
                // while the state is Failure.
                AppLogger.log(state.throwable, "UIStatePark ${state.throwable.message}")
                if (failure != null) {
                    failure(state.throwable)
                } else {
                    Text("Something went wrong")
                }
            }

            else -> Unit
        }
    }
}
