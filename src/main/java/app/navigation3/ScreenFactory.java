/*
 * Factory that builds a new NavigationViewModel on each get() from two Providers. It wraps each
 * provider with ProviderUtils.lazy, then passes them, favorites repository first, to newInstance
 * and the constructor.
 */
package app.navigation3;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ScreenFactory implements Factory {
    private final Provider favoritesRepositoryProvider;
    private final Provider screenLoadTrackerProvider;

    /**
     * Both providers are only stored here; they are read when get() is called.
     */
    public ScreenFactory(Provider favoritesRepositoryProvider, Provider screenLoadTrackerProvider) {
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.screenLoadTrackerProvider = screenLoadTrackerProvider;
    }

    public static ScreenFactory create(Provider favoritesRepositoryProvider, Provider screenLoadTrackerProvider) {
        return new ScreenFactory(favoritesRepositoryProvider, screenLoadTrackerProvider);
    }

    /**
     * Static entry point for callers that already hold Supplier values.
     */
    public static NavigationViewModel newInstance(Supplier favoritesRepository, Supplier screenLoadTracker) {
        return new NavigationViewModel(favoritesRepository, screenLoadTracker);
    }

    @Override
    public NavigationViewModel get() {
        return newInstance(ProviderUtils.lazy(this.favoritesRepositoryProvider), ProviderUtils.lazy(this.screenLoadTrackerProvider));
    }
}
