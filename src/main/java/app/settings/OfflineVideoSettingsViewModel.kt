/*
 * Holds the wifi-only download setting in LiveData for a settings screen. The value is read from
 * OfflineManager, and each flip is written back with persistence. loadWifiOnlyState has to run
 * before toggleWifiOnly can do anything. Every flip also records an analytics event on
 * viewModelScope and a telemetry event.
 */
package app.settings

import app.analytics6.AnalyticsTracker
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import loglevel.LogLevel
import app.download.model.OfflineManager
import telemetry.TelemetryProvider

class OfflineVideoSettingsViewModel(
    private val offlineVideoRepository: OfflineManager,
    private val telemetryProvider: TelemetryProvider,
    private val foxEventTracker: dagger.Lazy<AnalyticsTracker>
) : ViewModel() {

    private val _wifiOnlyState = MutableLiveData<Boolean>()
    internal val wifiOnlyState: LiveData<Boolean>
        get() = _wifiOnlyState

    fun loadWifiOnlyState() {
        _wifiOnlyState.value = offlineVideoRepository.isWifiOnly()
    }

    fun toggleWifiOnly(settingTitle: String) {
        // If loadWifiOnlyState has not run yet, the value is null, so the toggle is silently
        // ignored and nothing is stored or tracked.
        _wifiOnlyState.value?.let {
            val isChecked = !it
            // The repository is written before the LiveData changes, so observers only see a state
            // that is already stored. For example, a current value of true writes false, then
            // emits false, then tracks false.
            offlineVideoRepository.setWifiOnly(isChecked, shouldPersistValue = true)
            _wifiOnlyState.value = isChecked
            trackSettingToggle(isChecked, settingTitle)
        }
    }

    private fun trackSettingToggle(isChecked: Boolean, settingTitle: String) {
        // The Lazy tracker is only created on the first get, inside the coroutine. The event is
        // dropped if viewModelScope has been cancelled.
        viewModelScope.launch {
            foxEventTracker.get().trackEvent(
                TrackEventRequest.Builder().apply {
                    eventName("settings_section_toggle")
                    attributes(buildMap {
                        put("page_action_type", isChecked)
                        put("page_item_title", settingTitle)
                    })
                }.build(),
                AnalyticsProvider.APPSFLYER
            )
        }
        // The telemetry event is recorded right away and does not wait for the analytics coroutine
        // to finish.
        telemetryProvider.recordEvent(LogLevel.VERBOSE, "app", "switch Wifi-Only Download Clicked", mapOf("isChecked" to isChecked))
    }
}
