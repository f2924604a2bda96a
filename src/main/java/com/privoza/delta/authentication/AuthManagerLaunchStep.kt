/*
 * A launch step that sets up the auth manager once the app configuration is ready. It builds an
 * ACDC auth component from that configuration and takes its repository. It then starts the auth
 * manager with the configuration, the repository and the ENABLE_TVE flag. The result is reported
 * as launch states: Loading first, then Success or Error.
 */
package com.privoza.delta.authentication

import android.app.Application
import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.inject.AcdcApiModule
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent
import com.privoza.delta.acdcauth.inject.AcdcRepoModule
import com.privoza.delta.acdcauth.inject.ConfigAuthModule
import com.privoza.delta.acdcauth.inject.ConfigUpsellPromoModule
import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule
import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagReader
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import javax.inject.Inject

class AuthManagerLaunchStep @Inject constructor(
    private val context : Application,
    private val dcgConfigRepository: DcgConfigRepository,
    private val acdcAuthComponentBuilder: AcdcAuthComponent.Builder,
    private val featureFlagReader: FeatureFlagReader
) : LaunchStep {
    override val name: String
        get() = "Adobe Auth"

    /**
     * Each read calls initAuthManager and builds a new chain, so each subscription runs the
     * initialization again.
     */
    override val state: Observable<LaunchState>
        get() = initAuthManager()

    /**
     * The ENABLE_TVE flag is read only after the configuration has arrived and the repository has
     * been built.
     */
    private fun initAuthManager(): Observable<LaunchState> =
            dcgConfigRepository.configWhenReady
                    .map { config: DcgConfig -> config to acdcAuthComponentBuilder
                            .networkInterceptorModule(NetworkInterceptorModule())
                            .configAuthModule(ConfigAuthModule(config))
                            .configUpsellPromoModule(ConfigUpsellPromoModule(config))
                            .acdcApiModule(AcdcApiModule())
                            .acdcRepoModule(AcdcRepoModule())
                            .build().getRepo()
                    }
                    .flatMap { (config, acdcRepository: AcdcRepository) ->
                        val currentBooleanFeatureFlag = featureFlagReader.currentBooleanFeatureFlag(FeatureFlagKey.ENABLE_TVE)
                        // The value produced by getAuthManager is discarded, because only
                        // completing without an error counts. Any error from the configuration,
                        // the component build or this call becomes LaunchState.Error instead of an
                        // error signal.
                        AuthManagerImpl.getAuthManager(context, config, acdcRepository, currentBooleanFeatureFlag)
                    }
                    .map<LaunchState> { LaunchState.Success }
                    .onErrorReturn { LaunchState.Error(it) }
                    .toObservable()
                    .startWith(LaunchState.Loading)
}
