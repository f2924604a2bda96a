/*
 * Builds the Optimizely feature-flag client during app startup. It reads the SDK key from
 * resources and configures event dispatch every 30 seconds and a datafile download every 15
 * minutes. It then seeds the manager with a bundled datafile and returns the manager's client.
 */
package com.privoza.delta.featureflag.optimizely

import android.content.Context
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.workmanager.CustomWorkManagerInitializer
import hi.R
import androidx.startup.Initializer
import java.util.concurrent.TimeUnit

internal class OptimizelyInitializer: Initializer<OptimizelyClient> {

    override fun create(context: Context) : OptimizelyClient {
        val key = context.getString(R.string.optimizely_x_env_key)
        val optimizelyManager = OptimizelyManager.builder()
            .withSDKKey(key)
            .withEventDispatchInterval(30, TimeUnit.SECONDS)
            .withDatafileDownloadInterval(15, TimeUnit.MINUTES)
            .build(context);

        // The bundled datafile is handed over at initialization
        optimizelyManager.initialize(context, R.raw.optimizely_data_file);

        return optimizelyManager.optimizely;
    }

    /**
     * The startup library creates the listed initializers before this one, so the work manager and
     * common startup setup are ready before the Optimizely manager is built.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(
        CustomWorkManagerInitializer::class.java, StartupInitializer::class.java
    )
    }
}
