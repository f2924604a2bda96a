/*
 * Produces an EpgFragment in two stages. get() first builds the fragment through createFragment
 * from fifteen of its seventeen providers, then performs member injection with the remaining two,
 * epgCallback and loader, through EpgFragmentInjector. The providers reach the fragment in three
 * forms: some are resolved with get(), two are wrapped as Supplier with ProviderUtils.asSupplier,
 * and four (context, dataSource, repository, clock) are passed on as Provider objects for the
 * fragment to resolve. Each get() returns a new fragment.
 */
package app.epg5;

import com.privoza.delta.common.ObservableFlag;
import com.privoza.delta.epg.EpgFragment;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.videoplayer.mpf.AssetRequester;

import app.analytics3.EpgVideoTelemetry;
import app.analytics3.ScreenLoadTracker;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di5.Supplier;
import app.epg.reminder.NavigationViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.playback2.EpgViewModel;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import player.AnalyticsTracker;

import javax.inject.Provider;
import provider.ProviderUtils;
import dagger.internal.Factory;

public final class EpgFragmentProvider implements Factory<EpgFragment> {
    @Override
    public EpgFragment get() {
        // Position binds each dependency, because several parameters are raw Provider and the
        // compiler cannot tell them apart; context, dataSource, repository and clock would all
        // accept each other if reordered. The list must follow createFragment's order, which in
        // turn follows the EpgFragment constructor. cacheProvider and sessionTimer go through
        // asSupplier to match their Supplier parameters.
        EpgFragment fragment = createFragment(
                context,
                dataSource,
                ProviderUtils.asSupplier(cacheProvider),
                scheduler.get(),
                networkClient.get(),
                repository,
                eventHandler.get(),
                clock,
                analyticsTracker.get(),
                configProvider.get(),
                userSession.get(),
                profileProvider.get(),
                deviceInfo.get(),
                permissionsHelper.get(),
                ProviderUtils.asSupplier(sessionTimer)
        );
        // Instance injection
        EpgFragmentInjector.setState(fragment, epgCallback.get());
        // The NavigationViewModel is written into torleRioViewModel1 by this injector.
        EpgFragmentInjector.setEventTracker(fragment, loader.get());

        // Injection has to come after construction, because the injector writes into fields of an
        // existing instance. setState stores epgCallback's TorleRioFacade in the fragment's
        // playerHelper field. The two setters write different fields, so their order relative to
        // each other does not matter.
        return fragment;
    }

    /**
     * Stores the seventeen providers without resolving any of them, so nothing is created until
     * get() runs. The last two are not constructor arguments of the fragment and are used only for
     * injection.
     */
    public EpgFragmentProvider(
            Provider context,
            Provider dataSource,
            Provider cacheProvider,
            Provider<SchedulerProvider> scheduler,
            Provider<AssetRequester> networkClient,
            Provider repository,
            Provider<LiveEpgScreenEventHandler> eventHandler,
            Provider clock,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<ObservableFlag> configProvider,
            Provider<FeatureFlagReader> userSession,
            Provider<EpgViewModel.Factory> profileProvider,
            Provider<EpgVideoTelemetry> deviceInfo,
            Provider<ScreenLoadTracker> permissionsHelper,
            Provider sessionTimer,
            Provider<TorleRioFacade> epgCallback,
            Provider<NavigationViewModel> loader
    ) {
        this.context = context;
        this.dataSource = dataSource;
        this.cacheProvider = cacheProvider;
        this.scheduler = scheduler;
        this.networkClient = networkClient;
        this.repository = repository;
        this.eventHandler = eventHandler;
        this.clock = clock;
        this.analyticsTracker = analyticsTracker;
        this.configProvider = configProvider;
        this.userSession = userSession;
        this.profileProvider = profileProvider;
        this.deviceInfo = deviceInfo;
        this.permissionsHelper = permissionsHelper;
        this.sessionTimer = sessionTimer;
        this.epgCallback = epgCallback;
        this.loader = loader;
    }

    /**
     * Static counterpart of the constructor with the same parameter order; it adds no checks or
     * caching.
     */
    public static EpgFragmentProvider create(
            Provider context,
            Provider dataSource,
            Provider cacheProvider,
            Provider<SchedulerProvider> scheduler,
            Provider<AssetRequester> networkClient,
            Provider repository,
            Provider<LiveEpgScreenEventHandler> eventHandler,
            Provider clock,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<ObservableFlag> configProvider,
            Provider<FeatureFlagReader> userSession,
            Provider<EpgViewModel.Factory> profileProvider,
            Provider<EpgVideoTelemetry> deviceInfo,
            Provider<ScreenLoadTracker> permissionsHelper,
            Provider sessionTimer,
            Provider<TorleRioFacade> epgCallback,
            Provider<NavigationViewModel> loader
    ) {
        return new EpgFragmentProvider(
                context, dataSource, cacheProvider, scheduler, networkClient, repository, eventHandler, clock,
                analyticsTracker, configProvider, userSession, profileProvider, deviceInfo,
                permissionsHelper, sessionTimer, epgCallback, loader);
    }

    /**
     * Untyped providers: context, dataSource, cacheProvider, repository, clock and sessionTimer
     * carry no element type, so no type check here constrains what they supply.
     */
    private final Provider context;
    private final Provider dataSource;
    private final Provider cacheProvider;
    private final Provider<SchedulerProvider> scheduler;
    private final Provider<AssetRequester> networkClient;
    private final Provider repository;
    private final Provider<LiveEpgScreenEventHandler> eventHandler;
    private final Provider clock;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<ObservableFlag> configProvider;
    private final Provider<FeatureFlagReader> userSession;
    private final Provider<EpgViewModel.Factory> profileProvider;
    private final Provider<EpgVideoTelemetry> deviceInfo;
    private final Provider<ScreenLoadTracker> permissionsHelper;
    private final Provider sessionTimer;
    // instance
    private final Provider<TorleRioFacade> epgCallback;
    /**
     * Resolved once per get() and handed to setEventTracker after construction, never to
     * createFragment.
     */
    private final Provider<NavigationViewModel> loader;

    /**
     * Static so a fragment can be built from already prepared values. It only forwards its fifteen
     * parameters, in order, to the EpgFragment constructor, with context, dataSource, repository
     * and clock still as Provider objects.
     */
    public static EpgFragment createFragment(
            Provider context,
            Provider dataSource,
            Supplier cacheProvider,
            SchedulerProvider scheduler,
            AssetRequester networkClient,
            Provider repository,
            LiveEpgScreenEventHandler eventHandler,
            Provider clock,
            AnalyticsTracker analyticsTracker,
            ObservableFlag configProvider,
            FeatureFlagReader userSession,
            EpgViewModel.Factory profileProvider,
            EpgVideoTelemetry deviceInfo,
            ScreenLoadTracker permissionsHelper,
            Supplier sessionTimer
    ) {
        return new EpgFragment(
                context,
                dataSource,
                cacheProvider,
                scheduler,
                networkClient,
                repository,
                eventHandler,
                clock,
                analyticsTracker,
                configProvider,
                userSession,
                profileProvider,
                deviceInfo,
                permissionsHelper,
                sessionTimer
        );
    }
}
