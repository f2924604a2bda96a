/*
 * Builds the ACDC auth component from the current DCG config and uses its repository to obtain the
 * auth manager, as a background launch step. execute reads the config synchronously and hands that
 * same config to both config modules and to getAuthManager, then suspends until the returned Rx
 * source finishes.
 */
package com.privoza.delta.authentication.launchStep

import android.app.Application

import com.privoza.delta.acdcauth.inject.AcdcApiModule
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent
import com.privoza.delta.acdcauth.inject.AcdcRepoModule
import com.privoza.delta.acdcauth.inject.ConfigAuthModule
import com.privoza.delta.acdcauth.inject.ConfigUpsellPromoModule
import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader

import javax.inject.Inject

import kotlinx.coroutines.rx2.await

class AuthManagerExecutor @Inject constructor(
    private val context: Application,
    private val dcgConfigRepository: DcgConfigRepository,
    private val acdcAuthComponentBuilder: AcdcAuthComponent.Builder,
    private val featureFlagReader: FeatureFlagReader
) : BackgroundExecute {

    override suspend fun execute() {

        // Read once, so the component modules and the auth manager all receive the same config
        // instance.
        val dcgConfig = dcgConfigRepository.configSync

        val acdcAuthComponent = acdcAuthComponentBuilder
            .networkInterceptorModule(NetworkInterceptorModule())
            .configAuthModule(ConfigAuthModule(configProvider = dcgConfig))
            .configUpsellPromoModule(ConfigUpsellPromoModule(configProvider = dcgConfig))
            .acdcApiModule(AcdcApiModule())
            .acdcRepoModule(AcdcRepoModule())
            .build()

        // The TVE flag is read at the moment of this call, and await throws any error from the Rx
        // source, so a failure ends execute with that exception.
        AuthManagerImpl.getAuthManager(
            context = context,
            dcgConfig = dcgConfig,
            repo = acdcAuthComponent.getRepo(),
            isTveEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        ).await()
    }
}
