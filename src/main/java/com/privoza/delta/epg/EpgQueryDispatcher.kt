package com.privoza.delta.epg

import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest

internal class EpgQueryDispatcher(private val fragment: EpgFragment, private val params: EpgVideoPlaybackRequest) {
    suspend fun dispatch() {
        // Playback starts first; the network id goes to the playing-network relay only when it is
        // non-null.
        fragment.playSelectedVideoAsync(params)
        params.networkId?.let {
            fragment.epgViewModel.playingNetwork.accept(it)
        }
    }
}
