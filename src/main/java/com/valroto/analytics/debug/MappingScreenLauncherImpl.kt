/*
 * Shows a debug screen for an analytics request that had no mapping, and logs a message when the
 * main thread does expensive work. Both actions run only on a debuggable build with the
 * ENABLE_ANALYTICS_DEBUG flag on. For the screen, the request is turned into indented JSON with
 * Gson. It is then packed into MappingUnavailableData with the mapping name, the request's class
 * name and an exception naming the tracker.
 */
package com.valroto.analytics.debug

import android.content.Context
import android.content.Intent
import app.analytics6.DebugScreenLauncher
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import analytics.core.AnalyticsProvider
import com.valroto.analytics.debug.domain.MappingUnavailableData
import com.valroto.analytics.debug.ui.mapping.MappingUnavailableScreenActivity
import com.google.gson.Gson
import com.privoza.delta.build.BuildConfigProvider
import javax.inject.Inject

class MappingScreenLauncherImpl @Inject constructor(
    private val buildConfigProvider: Supplier<BuildConfigProvider>,
    private val context: Context,
    private val gson: Supplier<Gson>,
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : DebugScreenLauncher {
    override fun checkAndStartDebugScreen(
        mappingName: String,
        request: Any,
        tracker: AnalyticsProvider
    ) {
        // Only in debug builds with the analytics debug flag enabled
        if (!buildConfigProvider.get().isDebuggable || !featureFlagReader.get().isFeatureEnabled(
                FeatureFlagKey.ENABLE_ANALYTICS_DEBUG)) {
            return
        }
        val intent = Intent(context, MappingUnavailableScreenActivity::class.java)
        // The receiving activity can read this extra only by this exact key.
        intent.putExtra(
            "mappingIntentData",
            MappingUnavailableData(
                exception = Exception("Mapping unavailable. Tracker = $tracker"),
                requestData = gson.get().beautifyString(request),
                mappingName = mappingName,
                type = request::class.java.simpleName
            )
        )
        // Needed because the injected context may not be an Activity, and Android rejects such
        // starts without a new task flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun launchMainThreadInUseScreen() {
        if (!buildConfigProvider.get().isDebuggable || !featureFlagReader.get().isFeatureEnabled(
                FeatureFlagKey.ENABLE_ANALYTICS_DEBUG)) {
            return
        }
        // Goes to standard output only; nothing is shown on screen.
        println("datmug,  Main thread being used for expensive operation ")
    }


}
