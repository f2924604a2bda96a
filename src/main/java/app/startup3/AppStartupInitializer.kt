/*
 * Runs one-time app setup in a coroutine on the default dispatcher. It stores the injected
 * preferences in a holder, turns auth debug mode off and calls InstanceHelper.close. It then
 * creates the player according to available memory. Tagged logging is enabled only when both the
 * debug-build resource and the analytics-logging flag are true.
 */
package app.startup3

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.common.SharedPreferencesHolder
import core.R
import device.MemoryUtils
import app.resources5.DisplayHolder
import app.resources13.AuthEnvironment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.support.TaggedLogger
import app.network3.InstanceHelper
import app.audio.PlayerManager

class AppStartupInitializer(
    private val sharedPreferences: dagger.Lazy<SharedPreferences>,
    private val context: dagger.Lazy<Context>,
    private val dispatcher: dagger.Lazy<CoroutineDispatchers>,
    private val featureFlagReader: dagger.Lazy<FeatureFlagReader>
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        // Every dependency is a dagger.Lazy, so each get() first resolves inside this coroutine
        // rather than on the caller's thread.
        launch(dispatcher.get().defaultDispatcher()) {
            SharedPreferencesHolder.setPreferences(sharedPreferences.get())

            AuthEnvironment.setDebugMode(false)

            InstanceHelper.close(context.get())

            configureMemoryLogging(context.get())

            // Because && short-circuits, the feature flag is read only when the debug resource is
            // true.
            TaggedLogger.setEnabled(
                context.get().resources.getBoolean(R.bool.isDebugBuild)
                        && featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_ANALYTICS_LOGGING)
            )
        }
    }

    /**
     * Creates the player with the device's low memory state (available memory of at most 1024)
     * and registers a listener on the player's bandwidth meter, if there is one.
     * */
    private fun configureMemoryLogging(context: Context) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // With this check, an available-memory value of 1024 counts as low and 1025 does not.
        val isLowMemory = MemoryUtils.getAvailableMemory(manager) <= 1024
        PlayerManager.createPlayer(context, isLowMemory)
        // If either player or bandwidthMeter is null, the chain stops and no listener is
        // registered.
        PlayerManager
            .player?.bandwidthMeter
            ?.b(
                Handler(Looper.getMainLooper()),
                DisplayHolder.registry
            )
    }
}
