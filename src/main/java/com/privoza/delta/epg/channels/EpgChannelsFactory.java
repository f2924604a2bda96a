/*
 * Supplies a ChannelsViewModel.ChannelsViewModelFactory built from nine dependencies. Each
 * dependency comes from its own provider. Each get() call resolves all nine providers and passes
 * the values to the static provide(), which creates a new factory. Field names do not match the
 * types they hold, so the argument position is what ties each dependency to its slot.
 */
package com.privoza.delta.epg.channels;

import app.resources13.AuthManager;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import config.ConfigRepository;
import app.epg.EpgChannelsFragment;
import epg.EpgScheduleRepository;
import app.epg5.EpgSessionManager;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import injection.Factory;
import app.playback2.EpgViewModel;
import javax.inject.Provider;
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent;

/**
 * Match fields by type, not by name. For example, viewModelProvider holds EpgSessionManager,
 * configProvider holds ErrorMetricsEvent, and dialogProvider holds SwipingMetricsEvent.
 */
public final class EpgChannelsFactory implements Factory<ChannelsViewModel.ChannelsViewModelFactory> {
    private final Provider<EpgSessionManager> viewModelProvider;
    private final Provider<EpgViewModel> dataSourceProvider;
    private final Provider<ConfigRepository> resourcesProvider;
    private final Provider<AuthManager> trackerProvider;
    private final Provider<EpgScheduleRepository> scheduleProvider;
    private final Provider<LiveEpgScreenEventHandler> eventHandlerProvider;
    private final Provider<EpgChannelsFragment> epgProvider;
    private final Provider<ErrorMetricsEvent> configProvider;
    private final Provider<SwipingMetricsEvent> dialogProvider;

    /**
     * Arguments are stored by position. For example, provider5 (EpgScheduleRepository) goes to
     * scheduleProvider, which get() reads fifth and provide() passes fifth to
     * ChannelsViewModelFactory. Changing the order in one place without the others would hand a
     * dependency to the wrong slot.
     */
    public EpgChannelsFactory(Provider<EpgSessionManager> provider, Provider<EpgViewModel> provider2, Provider<ConfigRepository> provider3, Provider<AuthManager> provider4, Provider<EpgScheduleRepository> provider5, Provider<LiveEpgScreenEventHandler> provider6, Provider<EpgChannelsFragment> provider7, Provider<ErrorMetricsEvent> provider8, Provider<SwipingMetricsEvent> provider9) {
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

    public static EpgChannelsFactory create(Provider<EpgSessionManager> provider, Provider<EpgViewModel> provider2, Provider<ConfigRepository> provider3, Provider<AuthManager> provider4, Provider<EpgScheduleRepository> provider5, Provider<LiveEpgScreenEventHandler> provider6, Provider<EpgChannelsFragment> provider7, Provider<ErrorMetricsEvent> provider8, Provider<SwipingMetricsEvent> provider9) {
        return new EpgChannelsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Parameters are passed in the same order to the ChannelsViewModelFactory constructor, from
     * EpgSessionManager first to SwipingMetricsEvent ninth. Each call returns a new instance.
     */
    public static ChannelsViewModel.ChannelsViewModelFactory provide(EpgSessionManager epgSessionManager, EpgViewModel epgViewModel, ConfigRepository configRepository, AuthManager authManager, EpgScheduleRepository epgScheduleRepository, LiveEpgScreenEventHandler liveEpgScreenEventHandler, EpgChannelsFragment epgChannelsFragment, ErrorMetricsEvent errorMetricsEvent, SwipingMetricsEvent swipingMetricsEvent) {
        return new ChannelsViewModel.ChannelsViewModelFactory(epgSessionManager, epgViewModel, configRepository, authManager, epgScheduleRepository, liveEpgScreenEventHandler, epgChannelsFragment, errorMetricsEvent, swipingMetricsEvent);
    }

    @Override
    public ChannelsViewModel.ChannelsViewModelFactory get() {
        // Providers are called once each, in field order. No value is cached, so every get()
        // builds a separate factory.
        return provide(this.viewModelProvider.get(), this.dataSourceProvider.get(), this.resourcesProvider.get(), this.trackerProvider.get(), this.scheduleProvider.get(), this.eventHandlerProvider.get(), this.epgProvider.get(), this.configProvider.get(), this.dialogProvider.get());
    }
}
