package app.navigation3;

import app.di5.Supplier;
import providers.Factory;
import providers.ProviderUtils;
import inject.Provider2;

/**
 * Builds a NavigationViewModel from two providers.
 */
public final class ScreenFactory implements Factory {
    private final Provider2 favoritesRepositoryProvider;
    private final Provider2 screenLoadTrackerProvider;

    public ScreenFactory(Provider2 favoritesRepositoryProvider, Provider2 screenLoadTrackerProvider) {
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.screenLoadTrackerProvider = screenLoadTrackerProvider;
    }

    public static ScreenFactory create(Provider2 favoritesRepositoryProvider, Provider2 screenLoadTrackerProvider) {
        return new ScreenFactory(favoritesRepositoryProvider, screenLoadTrackerProvider);
    }

    public static NavigationViewModel newInstance(Supplier favoritesRepository, Supplier screenLoadTracker) {
        return new NavigationViewModel(favoritesRepository, screenLoadTracker);
    }

    @Override
    public NavigationViewModel get() {
        return newInstance(ProviderUtils.lazy(this.favoritesRepositoryProvider), ProviderUtils.lazy(this.screenLoadTrackerProvider));
    }
}
