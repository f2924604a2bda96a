/*
 * Keeps the latest PlaybackStates in a StateFlow that starts at Initial and hands each change to
 * one listener on the main dispatcher. Call emitToStateFlow to set a state, collectStateFlow to
 * start delivery and stopCollecting to end it.
 */
package com.valroto.android.video.player.flowsproviders

import com.valroto.android.video.player.uistates.PlaybackStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object PlaybackStateFlowProvider {

    private var collectionJob: Job? = null

    private val _playbackStateFlow = MutableStateFlow<PlaybackStates>(PlaybackStates.Initial)
    private val playbackStateFlow: StateFlow<PlaybackStates> = _playbackStateFlow

    // Define a custom CoroutineScope
    private val customScope = CoroutineScope(Dispatchers.Main)

    @JvmStatic
    fun collectStateFlow(stateListener: PlaybackStateListener) {
        // Cancelling first keeps only the newest listener subscribed, and the new collector gets
        // the current state at once.
        collectionJob?.cancel() // Cancel any existing collectionJob
        collectionJob = customScope.launch {
            playbackStateFlow.collect { states ->
                // Handle PlaybackStates changes for listeners
                stateListener.onPlaybackStateChanged(states)
            }
        }
    }

    @JvmStatic
    fun emitToStateFlow(newState: PlaybackStates) {
        // A value equal to the current one is conflated by StateFlow, so no callback fires.
        _playbackStateFlow.value = newState
    }

    @JvmStatic
    fun stopCollecting() {
        collectionJob?.cancel()
        collectionJob = null
    }
}
