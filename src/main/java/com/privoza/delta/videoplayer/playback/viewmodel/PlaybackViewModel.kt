/*
 * Exposes playback start-up results to the UI as LiveData. Results from the repository stream are
 * forwarded into a MediatorLiveData, and initPlayback asks the repository to start a request for
 * the settings' playback type. A missing playback type is reported straight into the same LiveData
 * as an Error, without calling the repository. The nested Factory gives every instance it creates
 * the same repository.
 */
package com.privoza.delta.videoplayer.playback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataRepository

import timber.log.Timber

class PlaybackViewModel constructor(
    private val playbackInitDataRepo: PlaybackInitDataRepository
) : ViewModel() {

    /**
     * A factory class for providing instances of [PlaybackViewModel].
     */
    class Factory(
        private val playbackInitDataRepo: PlaybackInitDataRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        init {
            Timber.tag("VMLifecycle").d("Creating a new PlaybackViewModel.Factory")
        }

        /**
         * Ignores modelClass and always builds a PlaybackViewModel, cast unchecked to the
         * requested type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            Timber.tag("VMLifecycle").d("Creating a new PlaybackViewModel PlaybackViewModel.Factory ")
            return PlaybackViewModel(playbackInitDataRepo) as T
        }
    }

    // region Live Data Creation
    private val mediatorLiveData = MediatorLiveData<PlaybackInitResult>()

    val playbackInfoLiveData: LiveData<PlaybackInitResult> = mediatorLiveData
    // endregion

    init {
        Timber.tag("VMLifecycle").d("Creating a new PlaybackViewModel")
        // toLiveData subscribes to the repository stream only while the LiveData has active
        // observers, so results are forwarded only while the UI is observing.
        mediatorLiveData.addSource(
            playbackInitDataRepo.playbackResultFlowable.toLiveData()
        ) {
            mediatorLiveData.value = it
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun initPlayback(playerSettings: PlayerSettings) {
        val playbackType = playerSettings.playbackType
        if (playbackType == null) {
            val exception = IllegalStateException("null PlaybackTypeWithData")

            Timber.e(exception, "PlayerViewModel.initPlayback requires a PlaybackTypeWithData")
            // Setting value must happen on the main thread. The Error carries the null playback
            // type itself.
            mediatorLiveData.value = PlaybackInitResult.Error(playbackType, IllegalStateException("null PlaybackTypeWithData"))
            return
        }

        Timber.d("Starting playback for $playbackType")
        playbackInitDataRepo.startOnlineVideoRequest(playbackType)
    }
}
