/*
 * Supplies a new PlayerLoadingIndicatorPresenter on every get(). It resolves its three providers
 * (EpgViewModel, SchedulerProvider, ViewHost) at that moment and passes them in that order.
 */
package app.epg5;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di6.ViewHost;
import app.playback2.EpgViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class EpgPresenterProvider implements Factory<PlayerLoadingIndicatorPresenter> {
    public static EpgPresenterProvider create(
            Provider<EpgViewModel> repository,
            Provider<SchedulerProvider> client,
            Provider<ViewHost> settings
    ) {
        return new EpgPresenterProvider(repository, client, settings);
    }

    /**
     * The parameter names here (session, clock, cache) differ from the fields feeding them:
     * repository goes to session, client to clock and settings to cache. The types fix this
     * mapping, and the order must match the presenter's constructor.
     */
    public static PlayerLoadingIndicatorPresenter createPresenter(
            EpgViewModel session,
            SchedulerProvider clock,
            ViewHost cache
    ) {
        return new PlayerLoadingIndicatorPresenter(session, clock, cache);
    }

    @Override
    public PlayerLoadingIndicatorPresenter get() {
        return createPresenter(repository.get(), client.get(), settings.get());
    }

    private final Provider<EpgViewModel> repository;
    private final Provider<SchedulerProvider> client;
    private final Provider<ViewHost> settings;

    public EpgPresenterProvider(
            Provider<EpgViewModel> repository,
            Provider<SchedulerProvider> client,
            Provider<ViewHost> settings
    ) {
        this.repository = repository;
        this.client = client;
        this.settings = settings;
    }
}
