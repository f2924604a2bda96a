/*
 * Keeps the latest PlayerStates in a StateFlow seeded with Initial and relays every change to a
 * single PlayerStateListener on the main dispatcher. Use emitToStateFlow to set a state,
 * collectStateFlow to subscribe and stopCollecting to unsubscribe.
 */
package com.valroto.android.video.player.flowsproviders

import com.valroto.android.video.player.uistates.PlayerStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/*
* Flows and listeners
*/

object PlayerStateFlowProvider {

    private var collectionJob: Job? = null

    private val _playerStateFlow = MutableStateFlow<PlayerStates>(PlayerStates.Initial)
    private val playerStateFlow: StateFlow<PlayerStates> = _playerStateFlow

    // Define a custom CoroutineScope
    private val customScope = CoroutineScope(Dispatchers.Main)

    @JvmStatic
    fun collectStateFlow(stateListener: PlayerStateListener) {
        // A second call replaces the earlier listener rather than adding one, and the replacement
        // is handed the current state immediately.
        collectionJob?.cancel() // Cancel any existing collectionJob
        collectionJob = customScope.launch {
            playerStateFlow.collect { states ->
                // Handle PlayerStates changes for listeners
                stateListener.onPlayerStateChanged(states)
            }
        }
    }

    @JvmStatic
    fun emitToStateFlow(newState: PlayerStates) {
        _playerStateFlow.value = newState
    }

    @JvmStatic
    fun stopCollecting() {
        collectionJob?.cancel()
        // Clearing the field means a later cancel call finds nothing left to cancel.
        collectionJob = null
    }
}
