package com.privoza.delta.epg.channels;

import app.resources13.AuthManager;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import config.ConfigRepository;
import app.epg.EpgChannelsFragment;
import epg.EpgScheduleRepository;
import app.epg5.EpgSessionManager;
import app.errormetrics.ErrorMetricsEvent;
import injection.Factory;
import app.playback2.EpgViewModel;
import provider.Provider2;
import analytics.tracking.SwipingMetricsEvent;

/**
 * Builds the channels view model factory from nine dependencies; the provider field names do not
 * match the types they hold.
 */
public final class EpgChannelsFactory implements Factory<ChannelsViewModel.ChannelsViewModelFactory> {
    private final Provider2<EpgSessionManager> viewModelProvider;
    private final Provider2<EpgViewModel> dataSourceProvider;
    private final Provider2<ConfigRepository> resourcesProvider;
    private final Provider2<AuthManager> trackerProvider;
    private final Provider2<EpgScheduleRepository> scheduleProvider;
    private final Provider2<LiveEpgScreenEventHandler> eventHandlerProvider;
    private final Provider2<EpgChannelsFragment> epgProvider;
    private final Provider2<ErrorMetricsEvent> configProvider;
    private final Provider2<SwipingMetricsEvent> dialogProvider;

    /**
     * The parameter order must stay the same as create, provide and the ChannelsViewModelFactory
     * constructor, all of which use the order passed in here.
     */
    public EpgChannelsFactory(Provider2<EpgSessionManager> provider, Provider2<EpgViewModel> provider2, Provider2<ConfigRepository> provider3, Provider2<AuthManager> provider4, Provider2<EpgScheduleRepository> provider5, Provider2<LiveEpgScreenEventHandler> provider6, Provider2<EpgChannelsFragment> provider7, Provider2<ErrorMetricsEvent> provider8, Provider2<SwipingMetricsEvent> provider9) {
        this.viewModelProvider = provider;
        this.dataSourceProvider = provider2;
        this.resourcesProvider = provider3;
        this.trackerProvider = provider4;
        this.scheduleProvider = provider5;
        this.eventHandlerProvider = provider6;
        this.epgProvider = provider7;
        this.configProvider = provider8;
        this.dialogProvider = provider9;
    }

    public static EpgChannelsFactory create(Provider2<EpgSessionManager> provider, Provider2<EpgViewModel> provider2, Provider2<ConfigRepository> provider3, Provider2<AuthManager> provider4, Provider2<EpgScheduleRepository> provider5, Provider2<LiveEpgScreenEventHandler> provider6, Provider2<EpgChannelsFragment> provider7, Provider2<ErrorMetricsEvent> provider8, Provider2<SwipingMetricsEvent> provider9) {
        return new EpgChannelsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Every argument type is distinct, so a wrong order fails to compile instead of mixing up
     * dependencies.
     */
    public static ChannelsViewModel.ChannelsViewModelFactory provide(EpgSessionManager epgSessionManager, EpgViewModel epgViewModel, ConfigRepository configRepository, AuthManager authManager, EpgScheduleRepository epgScheduleRepository, LiveEpgScreenEventHandler liveEpgScreenEventHandler, EpgChannelsFragment epgChannelsFragment, ErrorMetricsEvent errorMetricsEvent, SwipingMetricsEvent swipingMetricsEvent) {
        return new ChannelsViewModel.ChannelsViewModelFactory(epgSessionManager, epgViewModel, configRepository, authManager, epgScheduleRepository, liveEpgScreenEventHandler, epgChannelsFragment, errorMetricsEvent, swipingMetricsEvent);
    }

    @Override
    public ChannelsViewModel.ChannelsViewModelFactory get() {
        // All nine providers are resolved on every call, in the constructor's order.
        return provide(this.viewModelProvider.get(), this.dataSourceProvider.get(), this.resourcesProvider.get(), this.trackerProvider.get(), this.scheduleProvider.get(), this.eventHandlerProvider.get(), this.epgProvider.get(), this.configProvider.get(), this.dialogProvider.get());
    }
}
