/*
 * Installs the process-wide offline manager the first time an observed lifecycle reaches ON_START.
 * The delegate reads the debug config, a feature flag and the service keys from the app component.
 * It picks either a no-op manager or a VirtuosoDownloadManager, stores it in OfflineManager.holder
 * and marks the holder initialized, so later starts skip the work.
 */
package com.briveria.foxnation.briridor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.inject.AppComponent
import app.download.model.NoOpOfflineManager
import app.download.model.OfflineManager
import app.features.FeatureKey
import app.resources14.VirtuosoDownloadManager

internal class BriridorInitializerViewDelegate(private val applicationComponent: AppComponent) : LifecycleObserver {

    /**
     * The feature lookup runs at most once per delegate, on first read, and the branch order below
     * only reaches it when the debug config is off.
     */
    private val briridorDisabled: Lazy<Boolean> =
        lazy { applicationComponent.navigator.isEnabled(FeatureKey.DISABLE_BRIRIDOR) }

    private val isBriridorDisabled
        get() = briridorDisabled.value

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        when {
            // There is no other branch, so once the holder is initialized, onStart does nothing
            // and never replaces the stored instance.
            !OfflineManager.holder.isInitialized() -> OfflineManager.holder.apply {
                val appServiceKeys = applicationComponent.serviceKeys()
                // A no-op manager is used while the debug config is enabled or the feature flag disables Briridor
                val offlineManager = when {
                    applicationComponent.debugConfig().isEnabled -> NoOpOfflineManager(true)
                    isBriridorDisabled -> NoOpOfflineManager(true)
                    else -> VirtuosoDownloadManager(applicationComponent.appContext(),
                            applicationComponent.settings(),
                            appServiceKeys.briridorBackplaneUrl,
                            appServiceKeys.briridorPublicKey,
                            appServiceKeys.briridorPrivateKey)
                }
                // The instance is stored before the flag is raised.
                setInstance(offlineManager)
                setInitialized(true)
            }
        }
    }

}
