/*
 * Public face of the configuration graph. It exposes the config managers, repositories, Retrofit
 * service, IAP interface and qualified IAP initializer to other code. Owner lets the Application
 * hold the component, so any Context can reach it.
 */
package com.privoza.delta.configuration.inject

import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer
import com.privoza.delta.configuration.initialiser.di.IapSDKInitializer
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.ConfigPersistence
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.DalvoLioRepository
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface

import io.reactivex.Single

import javax.inject.Provider

interface ConfigComponent {

    interface Owner {
        val configComponent: ConfigComponent
    }

    val dcgConfigManager: DcgConfigManager

    /**
     * Emits once DcgConfigRepository.configWhenReady does, as wired by provideDcgConfig.
     */
    val dcgConfig: Single<DcgConfig>

    /**
     * Each get() calls the unscoped provideDcgConfig again, reading configWhenReady at that
     * moment.
     */
    val configProvider: Provider<Single<DcgConfig>>

    val configService: ConfigService

    val dcgConfigRepository: DcgConfigRepository

    val dalvoLioRepository: DalvoLioRepository

    val configPersistence: ConfigPersistence

    val configFeatureFlagsInitializer: ConfigFeatureFlagsInitializer

    val velsaVioIapInterface: VelsaVioIapApiCoroutineInterface

    @get:IapSDKInitializer
    val foxIapSDKInitializer: VelsaVioSDKInitializer
}
