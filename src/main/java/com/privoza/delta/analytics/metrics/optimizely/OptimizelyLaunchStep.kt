/*
 * Reports Optimizely's launch state, driven by the feature-flag initializer. It emits Loading
 * until flags are initialized. If ENABLE_OPTIMIZELY is then on, it initializes the Optimizely
 * manager and emits Success once the start listener fires and ABHelper has been set up. Otherwise
 * it emits Success at once. Because of flatMap, each isInitialized emission starts its own branch.
 */
package com.privoza.delta.analytics.metrics.optimizely

import android.app.Application

import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagReader
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.android.sdk.OptimizelyStartListener

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import timber.log.Timber

class OptimizelyLaunchStep @Inject constructor(
        private val context: Application,
        private val optimizelyManager: OptimizelyManager,
        private val featureFlagReader: FeatureFlagReader,
        private val featureFlagInitializer: ConfigFeatureFlagsInitializer,
        private val abHelper: ABHelper
) : LaunchStep {

    override val name get() = "Optimizely"

    override val state: Observable<LaunchState> get() = featureFlagInitializer.isInitialized
            .flatMap { isInitialized ->
                when {
                    // Each false value emits another Loading after the startWith one.
                    !isInitialized -> Observable.just(LaunchState.Loading)
                    // The flag is read when isInitialized emits true and is not read again for
                    // that emission.
                    featureFlagReader.currentBooleanFeatureFlag(FeatureFlagKey.ENABLE_OPTIMIZELY) ->
                        initOptimizely().andThen(Observable.just(LaunchState.Success))
                    else -> {
                        Timber.tag("OptimizelyLog").d("Skipped initializing OptimizelyClient because it's not needed.")
                        Observable.just(LaunchState.Success)
                    }
                }
            }
            .startWith(LaunchState.Loading)

    /**
     * Completes only from onStart and has no error path, so if the listener never fires, state
     * stays at Loading.
     */
    private fun initOptimizely(): Completable = Completable.create {
        optimizelyManager.initialize(context, null, object : OptimizelyStartListener {
            override fun onStart(client: OptimizelyClient) {
                Timber.tag("OptimizelyLog").d("Initialized OptimizelyClient: $client")
                // Runs before onComplete, so ABHelper is set up by the time Success is emitted.
                abHelper.init()
                it.onComplete()
            }
        })
    }

}
