package app.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.FlowCollector
import network.connectivity.ConnectionStatus
import network.connectivity.getConnectionState
import network.connectivity.observeConnectionState

/**
 * Composable that provides connectivity state to the UI.
 * It automatically observes for changes and provides an initial state.
 *
 * @return A [State] object holding the current [ConnectionStatus].
 */
@Composable
fun connectivityState(): State<ConnectionStatus> {
    // Read once per composition; produceState keeps its producer running across recompositions, so
    // the context captured first is the one observed.
    val context     = LocalContext.current

    // Starts from a one-off synchronous reading so the first frame already has a status before the
    // flow emits anything.
    return produceState(initialValue = getConnectionState(context)) {
        // Collection runs for as long as this call stays in composition and is cancelled when it
        // leaves; every emitted status overwrites the state.
        observeConnectionState(context).collect(ConnectivityStateSetter(this))
    }
}

/**
 * Sets the new connectivity state inside the [MutableState] ([MutableState<ConnectionStatus>])
 *
 * @property state The [MutableState] object holding the current [ConnectionStatus].
 */
private class ConnectivityStateSetter(
    private val state: MutableState<ConnectionStatus>,
) : FlowCollector<ConnectionStatus> {

    /**
     * Sets the new connectivity state in the [MutableState].
     *
     * @param newState The new [ConnectionStatus] state.
     */
    private fun updateState(newState: ConnectionStatus) {
        // Writing the value triggers recomposition of readers only when it differs from the
        // current one.
        state.value = newState
    }

    /**
     * Collects a new connectivity state from the flow and updates the [MutableState].
     *
     * @param value The new [ConnectionStatus] state.
     */
    override suspend fun emit(value: ConnectionStatus) = updateState(value)
}
