/*
 * Declares the actual Dagger component, from which Dagger generates the class that implements it
 * and, through it, ApplicationComponent. The graph draws on two sources: the listed component
 * dependencies, whose provision methods become bindings here, and the listed modules, whose
 * bindings live inside this graph. Creating it needs an instance of every dependency component.
 * Bindings marked @ApplicationScope keep one instance per created component.
 */
package com.privoza.delta.inject

import com.privoza.delta.acdcauth.inject.TveAuthComponent
import com.privoza.delta.analytics.iap.provider.CommonProviderModule
import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyModule
import com.privoza.delta.application.inject.BackgroundExecuteModule
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.epg.inject.FoxEpgComponent
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent
import com.privoza.delta.inject.api.FoxApiServiceModule
import com.privoza.delta.inject.viewmodel.ViewModelModule
import com.privoza.delta.launch.inject.AppLaunchModule
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import com.privoza.delta.utilities.deeplink.DeeplinkInjectModule
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import com.privoza.delta.videoplayer.inject.VideoSessionPolicyModule
import com.valroto.data.dcg.di.CacheDatasourceModule
import com.valroto.data.dcg.di.DatasourceModule
import com.valroto.data.dcg.di.RepositoryModule

import dagger.Component

/**
 * Only the provision methods of a dependency are visible here, not the modules behind it.
 * TveAuthComponent and FoxEpgComponent feed bindings into this graph but are not supertypes of
 * ApplicationComponent, so their provisions are used internally without being re-exposed.
 */
@ApplicationScope
@Suppress("kotlin:S6830")
@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        DataManagerComponent::class,
        D2cComponent::class,
        AnalyticsComponent::class,
        NetworkComponent::class,
        ProfileComponent::class,
        AuthenticationComponent::class,
        TveAuthComponent::class,
        VideoPlayerComponent::class,
        FoxEpgComponent::class,
        IapComponent::class,
        IapSdkProviderComponent::class,
        GoogleSignInApplicationComponent::class,
        CMSComponent::class
    ],
    modules = [
        ApplicationModule::class,
        FavoritesModule::class,
        OnboardingModule::class,
        ApplicationPolicyModule::class,
        VideoSessionPolicyModule::class,
        ApplicationLifecycleModule::class,
        CcpaModule::class,
        OptimizelyModule::class,
        OfflineVideoModule::class,
        HomeModule::class,
        SearchModule::class,
        AppLaunchStepModule::class,
        AppLaunchModule::class,
        DeeplinkInjectModule::class,
        CommonProviderModule::class,
        BackgroundExecuteModule::class,
        CommonProviderModule::class,
        RepositoryModule::class,
        DatasourceModule::class,
        CacheDatasourceModule::class,
        ViewModelModule::class,
        FoxApiServiceModule::class
    ]
)
/**
 * Adds no members, so the generated implementation offers exactly what ApplicationComponent
 * declares. It can be returned wherever that type is expected, such as Owner.appComponent.
 */
interface ApplicationComponentImpl : ApplicationComponent
