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

    public CoroutineScopeFactory(javax.inject.Provider<Supplier> p1, javax.inject.Provider<Supplier> p2, javax.inject.Provider<CoroutineDispatchers> p3) {
        this.eventTrackerProvider = p1;
        this.telemetryProviderProvider = p2;
        this.dispatchersProvider = p3;
    }

    public static CoroutineScopeFactory create(javax.inject.Provider<Supplier> p1, javax.inject.Provider<Supplier> p2, javax.inject.Provider<CoroutineDispatchers> p3) {
        return new CoroutineScopeFactory(p1, p2, p3);
    }

    public static HomeAnalytics provideInstance(Supplier p1, Supplier p2, CoroutineDispatchers p3) {
        return new HomeAnalytics(p1, p2, p3);
    }

    @Override
    public HomeAnalytics get() {
        // The first two providers are wrapped and not resolved. The dispatchers are resolved
        // immediately. Keep this order, because it is the constructor's order.
        return provideInstance(ProviderUtils.asSupplier(eventTrackerProvider), ProviderUtils.asSupplier(telemetryProviderProvider), dispatchersProvider.get());
    }
}
