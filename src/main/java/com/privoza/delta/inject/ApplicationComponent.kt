/*
 * Declares the application-wide injection graph as a single interface that inherits the members of
 * fifteen parent interfaces and adds its own. Callers use it in two ways. They read a property to
 * obtain an object such as a repository, event handler or cache. Or they call an inject overload
 * to fill the injectable members of an activity or fragment that already exists. Child graphs are
 * not handed out ready-made: the Builder and Factory properties give callers the means to create
 * them from this parent. The nested Owner interface lets any holder of the graph expose it under
 * one property.
 */
package com.privoza.delta.inject

import com.privoza.delta.myaccount.revamp.AccountBottomScreen
import android.app.Application

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.about.inject.AboutComponent
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.application.BackgroundInitializers
import com.privoza.delta.auth.ResetPasswordFragmentRedesign
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.bridge.GalviDorConnector
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.ForApplication
import com.privoza.delta.common.policies.CompositePolicy
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy
import com.privoza.delta.configuration.StoreConfigurationAdapter
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.debug.DebugSettingsActivity
import com.privoza.delta.debug.FniDebugActivity
import com.privoza.delta.debug.HiddenAdDebugActivity
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity
import com.privoza.delta.detailscreen.content.DetailClipFragment
import com.privoza.delta.detailscreen.content.DetailMovieFragment
import com.privoza.delta.detailscreen.content.DetailSeasonFragment
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent
import com.privoza.delta.discovery.server.DiscoveryServer
import com.privoza.delta.epg.EpgGridFragment
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler
import com.privoza.delta.explore.ui.LegacySearchFragment
import com.privoza.delta.findscreen.CategorySelectionFragment
import com.privoza.delta.findscreen.FindScreenFragment
import com.privoza.delta.findscreen.FindSectionFragment
import com.privoza.delta.fragment.DownloadOverlayFragment
import com.privoza.delta.fragment.PasswordSetupFragment
import com.privoza.delta.fragment.ResetPasswordFragment
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.fragment.SettingsFragment
import com.privoza.delta.livetvscreen.LocationCheckFragment
import com.privoza.delta.fragment.SignUpConfirmFragment
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent
import com.privoza.delta.home.inject.HomeFragmentComponent
import com.privoza.delta.home.previews.PreviewsComponent
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.launch.inject.AppLaunchComponent
import com.privoza.delta.legal.landing.inject.WelmeTecParent
import com.privoza.delta.navigation.DeepLinkNavigator
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity
import com.privoza.delta.onboarding.profile.OnboardProfileFragment
import com.privoza.delta.onboarding.provider.OnboardProviderFragment
import com.privoza.delta.onboarding.redesign.OnboardingRepository
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment
import com.privoza.delta.profile.inject.ProfileComponent
import com.privoza.delta.resumeupsell.ResumeUpsellFragment
import com.privoza.delta.telemetry.DeviceIdTelemetryCommonAttributeGenerator
import com.privoza.delta.telemetry.LazyTelemetryLogKicker
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider

/**
 * The interface gathers dozens of inject overloads and provision properties in one place, so the
 * static-analysis rule that counts functions per type is suppressed here rather than splitting the
 * graph across several interfaces.
 */
@Suppress("TooManyFunctions")
interface ApplicationComponent : CommonComponent, DataManagerComponent, ConfigComponent,
        D2cComponent, NetworkComponent, ProfileComponent, AuthenticationComponent,
        WelmeTecParent, AnalyticsComponent, AppLaunchComponent, VideoPlayerComponent, IapComponent,
        GoogleSignInApplicationComponent, IapSdkProviderComponent, CMSComponent {
    /**
     * The ForApplication qualifier on the getter separates this set from any other binding of the
     * same type. JvmSuppressWildcards makes the JVM signature read Set<LifecycleObserver> instead
     * of Set<? extends LifecycleObserver>. Without it, the generated type would not match a set
     * binding declared with the exact element type.
     */
    @get:ForApplication
    val lifecycleObservers: @JvmSuppressWildcards Set<LifecycleObserver>
    val compositePolicy: CompositePolicy
    val compositeCoroutinePolicy: CompositeCoroutinePolicy
    /**
     * The wildcard suppression is needed here for the same reason as on lifecycleObservers. It
     * keeps the JVM element type exactly Application.ActivityLifecycleCallbacks so it lines up
     * with the declared set binding.
     */
    val appActivityLifecycleCallbacks: @JvmSuppressWildcards Set<Application.ActivityLifecycleCallbacks>
    val imageLoadInstrumentation: ImageLoadInstrumentation
    val storeConfigurationAdapter: StoreConfigurationAdapter
    val backgroundInitializers: BackgroundInitializers
    /**
     * This property returns a builder rather than a finished component. The caller supplies
     * whatever the child needs, then builds its own child graph from this parent. The other
     * Builder properties below follow the same pattern.
     */
    val previewsComponent: PreviewsComponent.Builder
    val onboardingRepository: OnboardingRepository
    val favoritesRepository: FavoritesRepository
    val discoveryLoginPromptComponent: DiscoveryLoginPromptComponent.Builder
    val eventHandler: DiscoveryLoginPromptEventHandler
    /**
     * Each inject overload fills the injectable members of an instance the caller already holds.
     * These methods do not construct the object. Overloads are resolved at compile time by the
     * argument's static type. The caller must therefore pass a reference typed as the exact class
     * listed here, or a different overload, or none, is picked.
     */
    fun inject(activity: ActivationPromptActivity)
    fun inject(activity: LoginActivity)
    fun inject(activity: SignUpActivity)
    /**
     * The redesigned and the original password-reset fragments each have their own overload. The
     * types are distinct, so adding a third variant needs its own entry too.
     */
    fun inject(fragment: ResetPasswordFragmentRedesign)
    fun inject(activity: DebugSettingsActivity)
    fun inject(activity: FniDebugActivity)
    fun inject(activity: HiddenAdDebugActivity)
    fun inject(fragment: EnvironmentOverrideDialog)
    fun inject(activity: LocationOverrideActivity)
    fun inject(fragment: DetailClipFragment)
    fun inject(fragment: DetailMovieFragment)
    fun inject(fragment: DetailSeasonFragment)
    fun inject(fragment: PersonalityDetailShowFragment)
    fun inject(fragment: DetailCategorySelectionFragment)
    fun inject(fragment: DetailSpecialClipFragment)
    fun inject(fragment: DetailSpecialFragment)
    fun inject(fragment: DetailScreenFragment)
    fun inject(fragment: LeagueContentDetailFragment)
    fun inject(fragment: DetailHeaderFragment)
    /**
     * Unlike the inject calls around it, this is a provision property: reading it returns a
     * handler from the graph instead of filling members of a passed-in object.
     */
    val detailScreenEventHandler: DetailScreenEventHandler
    fun inject(fragment: EpgGridFragment)
    fun inject(fragment: ContentOverlayFragment)
    fun inject(fragment: LegacySearchFragment)
    fun inject(fragment: CategorySelectionFragment)
    fun inject(fragment: FindScreenFragment)
    fun inject(fragment: FindSectionFragment)
    fun inject(fragment: DownloadOverlayFragment)
    fun inject(fragment: PasswordSetupFragment)
    fun inject(fragment: ResetPasswordFragment)
    fun inject(fragment: SearchVideosFragment)
    fun inject(fragment: SettingsFragment)
    /**
     * The parameter is named fragment, but the type is whatever AccountBottomScreen is. The
     * overload only requires that exact static type.
     */
    fun inject(fragment: AccountBottomScreen)
    fun inject(fragment: LocationCheckFragment)
    fun inject(fragment: SignUpConfirmFragment)
    fun inject(activity: UpcomingProgramDetailsOverlayActivity)
    /**
     * A Factory, like the Builders, hands the caller a way to create a child graph rather than the
     * graph itself. Code that wants the home category component must go through this object.
     */
    val homeCategoryFragmentComponent: HomeCategoryFragmentComponent.Factory
    val abHelper: ABHelper
    val deepLinkNavigationProvider: DeepLinkNavigationProvider
    val deepLinkNavigator: DeepLinkNavigator
    val discoveryServer: DiscoveryServer
    val personalisedCollectionScreenDataCollector: PersonalisedCollectionScreenDataCollector
    val lazyTelemetryLogKicker: LazyTelemetryLogKicker
    val homeScreenCategoriesCache: HomeScreenCategoriesCache
    val lazyWorkManagerFactoryProvider: LazyWorkManagerFactoryProvider
    /**
     * The onboarding entries cover both the older onboarding fragments and
     * OnboardingFavoritesFragment from the redesign package. Each class needs its own overload
     * because resolution is by exact type.
     */
    fun inject(fragment: OnboardFavsFragment)
    fun inject(fragment: OnboardNotifFragment)
    fun inject(activity: OnboardingActivity)
    fun inject(fragment: OnboardProfileFragment)
    fun inject(fragment: OnboardProviderFragment)
    fun inject(fragment: OnboardingFavoritesFragment)
    fun inject(fragment: ResumeUpsellFragment)
    /**
     * This is a second Factory, used for the home fragment child graph. It is kept separate from
     * the category factory above, so the two children are created independently.
     */
    val homeFragmentComponent: HomeFragmentComponent.Factory
    val galviDorConnector: GalviDorConnector
    val discoveryConfirmationPromptComponent: DiscoveryConfirmationPromptComponent.Builder
    val emailSignInComponent: EmailSignInComponent.Builder
    val emailSignUpComponent: EmailSignUpComponent.Builder
    val downloadsMetricsProvider: SegmentDownloadsMetricsProvider
    val deviceIdTelemetryCommonAttributeGenerator: DeviceIdTelemetryCommonAttributeGenerator
    val aboutComponent: AboutComponent.Factory

    /**
     * Code holding any Owner can reach the graph through appComponent without depending on the
     * concrete class that stores it.
     */
    interface Owner {
        /**
         * Implementers decide where the instance comes from. The interface only requires a
         * non-null ApplicationComponent.
         */
        val appComponent:  ApplicationComponent
    }
}
