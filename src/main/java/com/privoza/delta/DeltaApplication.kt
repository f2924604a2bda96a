package com.privoza.delta

import auth.injection.ApplicationAuthSubcomponent
import auth.injection.AuthSubcomponent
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
import com.privoza.delta.inject.appComponent
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import app.download.model.OfflineManager
import app.download.model.OfflineVideoRepositoryManager

/**
 * The application class the manifest names. It supplies what DCGApplication asks of its subclass:
 * the feature flag initializer, the build config, the front door and the billing-backed IAP
 * component; and the auth subcomponent that the provider list asks of the application.
 */
class DeltaApplication : DCGApplication(), AuthSubcomponent.SubcomponentFactory {

    private val authSubcomponent by lazy { ApplicationAuthSubcomponent(appComponent) }

    override fun create(): AuthSubcomponent = authSubcomponent

    override fun onCreate() {
        // the Segment wrapper the static trackers read (Analytics2): registered as it is made
        val segmentWrapper = DeltaSegmentWrapper { appComponent.segmentWrapper }
        app.analytics13.AnalyticsTracker(segmentWrapper, segmentWrapper)
        super.onCreate()
        // After the graph, the product's offline video repository (OfflineVideoRepository holds a default until the
        // product sets one): the download SDK with this build's backplane address and keys, as the key ring resolves them.
        if (!isMainProcess()) return
        val keys = appComponent.keyRing
        OfflineVideoRepository.set(BriridorOfflineVideoRepo(this, commonComponent.jsonParser,
            keys.briridorBackplaneUrl, keys.briridorPublicKey, keys.briridorPrivateKey))
        OfflineVideoRepository.isSet = true
        // the downloads screens read it through the OfflineManager facade
        OfflineManager.setInstance(OfflineVideoRepositoryManager(OfflineVideoRepository.get()))
        OfflineManager.setInitialized(true)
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
