/*
 * Supplies OfflineVideoSettingsViewModel to ViewModelProvider, passing on the repository, the
 * telemetry provider and the lazy tracker it was given.
 */
package app.settings

import app.analytics6.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.model.OfflineManager
import telemetry.TelemetryProvider

/**
 * Factory for instantiating OfflineVideoSettingsViewModel
 */
internal class OfflineVideoSettingsViewModelFactory(
    private val offlineVideoRepository: OfflineManager,
    private val telemetryProvider: TelemetryProvider,
    private val foxEventTracker: dagger.Lazy<AnalyticsTracker>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast is unchecked, so this factory is only correct when
     * OfflineVideoSettingsViewModel is the class requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OfflineVideoSettingsViewModel(offlineVideoRepository, telemetryProvider, foxEventTracker) as T
    }
}
