/*
 * Dagger factory that takes a PlayerPresenter from the injected provider on each get() call,
 * passes it to MetricsViewModelFactory.viewModelPolicy and returns the result as a
 * LifecycleObserver.
 */
package epg.injection;

import app.epg5.PlayerPresenter;

/**
 * Maps a PlayerPresenter to a lifecycle LifecycleObserver value through viewModelPolicy.
 */
public final class LifecycleProvider implements dagger.internal.Factory {

    private final javax.inject.Provider provider;

    public LifecycleProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static LifecycleProvider create(javax.inject.Provider provider) {
        return new LifecycleProvider(provider);
    }

    public static androidx.lifecycle.LifecycleObserver provideLifecycle(PlayerPresenter playerPresenter) {
        // checkNotNullFromProvides throws if viewModelPolicy returns null, so a null observer
        // never reaches the dependency graph.
        return (androidx.lifecycle.LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(MetricsViewModelFactory.viewModelPolicy(playerPresenter));
    }

    @Override 
    public androidx.lifecycle.LifecycleObserver get() {
        return provideLifecycle((PlayerPresenter) this.provider.get());
    }
}
