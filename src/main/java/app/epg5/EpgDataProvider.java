/*
 * Supplies a PlayerPresenter built from six providers. get() resolves every one of them in turn
 * and passes the values positionally to a new PlayerPresenter, so each call yields a fresh
 * presenter. The static create and createDataProvider mirror this class's constructor and
 * PlayerPresenter's constructor. Their parameter names (session, clock, cache and so on) do not
 * describe their types; the order is what binds them.
 */
package app.epg5;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di6.ViewHost;
import app.playback2.EpgViewModel;
import app.resources13.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import player.PlayerErrorHandler;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class EpgDataProvider implements Factory<PlayerPresenter> {
    public static EpgDataProvider create(
            Provider<ViewHost> session,
            Provider<EpgViewModel> clock,
            Provider<SchedulerProvider> cache,
            Provider<AuthManager> tracker,
            Provider<PlayerErrorHandler> config,
            Provider<TorleRioFacade> repository) {
        return new EpgDataProvider(session, clock, cache, tracker, config, repository);
    }

    public static PlayerPresenter createDataProvider(
            ViewHost session,
            EpgViewModel clock,
            SchedulerProvider cache,
            AuthManager tracker,
            PlayerErrorHandler config,
            TorleRioFacade repository) {
        return new PlayerPresenter(session, clock, cache, tracker, config, repository);
    }

    @Override
    public PlayerPresenter get() {
        // The order is ViewHost, EpgViewModel, SchedulerProvider, AuthManager, PlayerErrorHandler,
        // TorleRioFacade, matching createDataProvider. Since all six types differ, a misordered
        // argument is a compile error.
        return createDataProvider(session.get(), clock2.get(), cache.get(), tracker.get(), config.get(), repository.get());
    }

    private final Provider<ViewHost> session;
    /**
     * Receives the create parameter named clock.
     */
    private final Provider<EpgViewModel> clock2;
    private final Provider<SchedulerProvider> cache;
    private final Provider<AuthManager> tracker;
    private final Provider<PlayerErrorHandler> config;
    private final Provider<TorleRioFacade> repository;

    public EpgDataProvider(
            Provider<ViewHost> session,
            Provider<EpgViewModel> clock2,
            Provider<SchedulerProvider> cache,
            Provider<AuthManager> tracker,
            Provider<PlayerErrorHandler> config,
            Provider<TorleRioFacade> repository) {
        this.session = session;
        this.clock2 = clock2;
        this.cache = cache;
        this.tracker = tracker;
        this.config = config;
        this.repository = repository;
    }
}
