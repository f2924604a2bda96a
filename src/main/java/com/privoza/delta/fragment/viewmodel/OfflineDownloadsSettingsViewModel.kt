/*
 * Holds the Wi-Fi-only download toggle for a settings screen. It seeds the toggle from
 * OfflineVideoRepository, flips it on user action, writes the new value back to the repository
 * with persistence, and logs a telemetry event. The toggle stays null until
 * loadInitialWifiOnlyToggleState runs, and a flip before then is silently ignored.
 */
package com.privoza.delta.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.valroto.android.velsavio.telemetry.enums.Enum

class OfflineDownloadsSettingsViewModel(
    private val offlineVideoRepository: OfflineVideoRepository,
    private val telemetryProvider: TelemetryProvider
) : ViewModel() {
    /**
     * Starts without a value, which is the null state that the toggle handler treats as not yet
     * loaded.
     */
    private val _wifiOnlyToggleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val wifiOnlyToggleLiveData: LiveData<Boolean> get() = _wifiOnlyToggleLiveData

    fun onWifiOnlySettingsStateChanged(){
        // When no initial state has been loaded, the whole flip is skipped, including the
        // repository update and the telemetry event.
        _wifiOnlyToggleLiveData.value?.let {toggleState->
            val newState = !toggleState
            // The repository is updated before the LiveData changes. For example, a current value
            // of true gives newState false, which is saved to preferences, published, and then
            // tracked with isChecked=false.
            offlineVideoRepository.updateCellularDataQuota(
                newState,
                shouldSaveToPreferences = true
            )
            _wifiOnlyToggleLiveData.value = newState
            trackWifiOnlyStateChange(newState)
        }
    }
    private fun trackWifiOnlyStateChange(isChecked: Boolean){
        telemetryProvider.trackEvent(
            verbosity = Enum.VelsaVioVerbosity.VERBOSE,
            eventType = "app",
            eventName = "switch Wifi-Only Download Clicked",
            eventAttributes = mapOf("isChecked" to isChecked)
        )
    }
    /**
     * Must run before any toggle events are handled. It uses LiveData.value, so it has to be
     * called on the main thread.
     */
    fun loadInitialWifiOnlyToggleState(){
        _wifiOnlyToggleLiveData.value = offlineVideoRepository.isDownloadWifiOnlyEnabled
    }
}
