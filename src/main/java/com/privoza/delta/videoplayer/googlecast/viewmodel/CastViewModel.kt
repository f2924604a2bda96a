/*
 * Exposes the cast connection state and the intro-overlay decision to the cast UI. The
 * connectedState of castGateway's castData is deduplicated and then turned into LiveData. Factory
 * builds the model from the same three dependencies.
 */
package com.privoza.delta.videoplayer.googlecast.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.googlecast.repository.IntroOverlayStateRepository
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import timber.log.Timber

class CastViewModel(
        private val castGateway: ICastGateway,
        private val introOverlayStateRepository: IntroOverlayStateRepository,
        private val buildConfigProvider: BuildConfigProvider
) : ViewModel() {
    /**
     * Repeated states are dropped, so Connected followed by Connected emits only once.
     */
    private val distinctConnectionState = castGateway.castData
            .map { it.connectedState }
            .distinctUntilChanged()

    val castConnectionState: LiveData<CastConnectedState> = distinctConnectionState.toLiveData()

    /**
     * Each call wraps the shared stream in a new LiveData, so every caller, such as each new
     * fragment view, gets its own instance.
     */
    fun mediaRouteIconLiveData(): LiveData<CastConnectedState> = distinctConnectionState.toLiveData()

    /**
     * Mock builds never show the overlay, whatever the repository holds.
     */
    val shouldShowIntroOverlay: Boolean
        get() = introOverlayStateRepository.shouldShowIntroOverlay && !buildConfigProvider.isMock

    /**
     * Passes true to the repository after the overlay is dismissed, so shouldShowIntroOverlay then
     * depends on how the repository reads that state.
     */
    fun setHasShownIntroOverlay() {
        introOverlayStateRepository.updateInroOverlayState(true)
    }
    
    fun isCastSessionAvailable(): Boolean {
        // When the Belsario flag is set, a session is read from BelsarioWrapper and the gateway
        // session is ignored.
        return if (castGateway.isBelsarioEnabled) BelsarioWrapper.belsarioSession != null
        else castGateway.castSession != null
    }

    class Factory(
            private val castGateway: ICastGateway,
            private val introOverlayStateRepository: IntroOverlayStateRepository,
            private val buildConfigProvider: BuildConfigProvider
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked; a CastViewModel is always built and cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            Timber.tag("VMLifecycle").d("Createing a new CastViewModel from CastViewModel.Factory with tag %s")

            @Suppress("UNCHECKED_CAST")
            return CastViewModel(castGateway, introOverlayStateRepository, buildConfigProvider) as T
        }
    }
}
