package com.privoza.delta.epg

import app.playback2.PlaybackParams

internal class EpgQueryDispatcher(private val fragment: EpgFragment, private val params: PlaybackParams) {
    suspend fun dispatch() {
        // Playback starts first; the source id goes to the events relay only when it is non-null.
        fragment.playSelectedVideoAsync(params)
        params.sourceId?.let {
            fragment.epgViewModel.epgEventsRelay.accept(it)
        }
    }
}
