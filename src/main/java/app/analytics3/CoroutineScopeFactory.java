/*
 * A Dagger factory for HomeAnalytics that caches nothing, so each get returns a new instance. get
 * wraps both Supplier providers with ProviderUtils.asSupplier, calls get on the dispatchers
 * provider directly, and passes all three to provideInstance.
 */
package app.analytics3;

import app.di5.Supplier;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;

import provider.ProviderUtils;
import dagger.internal.Factory;

/**
 * Builds a HomeAnalytics from two wrapped Supplier providers and a CoroutineDispatchers
 * instance.
 */
public final class CoroutineScopeFactory implements Factory<HomeAnalytics> {

    private final javax.inject.Provider<Supplier> eventTrackerProvider;
    private final javax.inject.Provider<Supplier> telemetryProviderProvider;
    private final javax.inject.Provider<CoroutineDispatchers> dispatchersProvider;

    public CoroutineScopeFactory(javax.inject.Provider<Supplier> eventTrackerProvider, javax.inject.Provider<Supplier> telemetryProviderProvider, javax.inject.Provider<CoroutineDispatchers> dispatchersProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
        this.telemetryProviderProvider = telemetryProviderProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static CoroutineScopeFactory create(javax.inject.Provider<Supplier> eventTrackerProvider, javax.inject.Provider<Supplier> telemetryProviderProvider, javax.inject.Provider<CoroutineDispatchers> dispatchersProvider) {
        return new CoroutineScopeFactory(eventTrackerProvider, telemetryProviderProvider, dispatchersProvider);
    }

    /**
     * Both Supplier parameters share one type, so swapping eventTracker and telemetryProvider here
     * would still compile but would give each role the wrong tracker.
     */
    public static HomeAnalytics provideInstance(Supplier eventTracker, Supplier telemetryProvider, CoroutineDispatchers dispatchers) {
        return new HomeAnalytics(eventTracker, telemetryProvider, dispatchers);
    }

    @Override
    public HomeAnalytics get() {
        // Only dispatchersProvider is resolved with get(). The other two providers go through
        // asSupplier instead.
        return provideInstance(ProviderUtils.asSupplier(eventTrackerProvider), ProviderUtils.asSupplier(telemetryProviderProvider), dispatchersProvider.get());
    }
}
