package com.privoza.delta

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.briridor.BriridorOfflineVideoRepo
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.googlebilling.inject.DaggerGoogleBillingComponent
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.offlinevideo.OfflineVideoRepository

/**
 * The application class the manifest names. It supplies what DCGApplication asks of its subclass:
 * the feature flag initializer, the build config, the front door and the billing-backed IAP
 * component.
 */
class DeltaApplication : DCGApplication() {

    /**
     * After the graph, the product's offline video repository (OfflineVideoRepository holds a default until the product
     * sets one): the download SDK with this build's backplane address and keys, as the key ring resolves them.
     */
    override fun onCreate() {
        super.onCreate()
        if (!isMainProcess()) return
        val keys = getAppComponent(this).keyRing
        OfflineVideoRepository.set(BriridorOfflineVideoRepo(this, commonComponent.jsonParser,
            keys.briridorBackplaneUrl, keys.briridorPublicKey, keys.briridorPrivateKey))
        OfflineVideoRepository.isSet = true
    }

    override fun createFeatureFlagInitializer(): FeatureFlagInitializer =
        object : FeatureFlagsInitializationProvider() {
            // This front door sets no flags of its own; only the flavor defaults are written.
            override fun setupFrontDoorSpecificFeatureFlags(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = Unit
        }

    override fun createBuildConfigProvider(): BuildConfigProvider = DeltaBuildConfigProvider(this)

    override fun createFrontDoorPlugin(): FrontDoorPlugin = DeltaFrontDoorPlugin(this)

    /**
     * Purchases go through the Google billing component rather than the mock, which reports an
     * active subscription.
     */
    override fun buildIapComponent(
        commonComponent: CommonComponent,
        iapSdkProviderComponent: IapSdkProviderComponent,
        analyticsComponent: AnalyticsComponent,
        configComponent: ConfigComponent
    ): IapComponent = DaggerGoogleBillingComponent.builder()
        .commonComponent(commonComponent)
        .configComponent(configComponent)
        .iapSdkProviderComponent(iapSdkProviderComponent)
        .analyticsComponent(analyticsComponent)
        .build()
}
