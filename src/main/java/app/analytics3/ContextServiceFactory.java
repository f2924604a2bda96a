/*
 * Dagger factory for ContextService: each get() call builds a new service from a Context and two
 * Suppliers, using the static provideInstance, which can also be called directly with values
 * already in hand.
 */
package app.analytics3;

import android.content.Context;

import app.di5.Supplier;

import provider.ProviderUtils;
import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory<ContextService> {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Supplier> firstProvider;
    private final javax.inject.Provider<Supplier> secondProvider;

    public ContextServiceFactory(javax.inject.Provider<Context> p1, javax.inject.Provider<Supplier> p2, javax.inject.Provider<Supplier> p3) {
        this.contextProvider = p1;
        this.firstProvider = p2;
        this.secondProvider = p3;
    }

    public static ContextServiceFactory create(javax.inject.Provider<Context> p1, javax.inject.Provider<Supplier> p2, javax.inject.Provider<Supplier> p3) {
        return new ContextServiceFactory(p1, p2, p3);
    }

    public static ContextService provideInstance(Context p2, Supplier p3, Supplier p4) {
        return new ContextService(p2, p3, p4);
    }

    @Override
    public ContextService get() {
        // The Context is fetched from its provider. The two Supplier providers go through
        // asSupplier in the order first, then second, which matches the constructor's argument
        // order.
        return provideInstance(contextProvider.get(), ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider));
    }
}
