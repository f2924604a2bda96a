package app.analytics3;

import android.content.Context;

import app.di5.Supplier;

import factory.Provider2;
import factory.ProviderUtils;

/**
 * Builds a ContextService. The Context is resolved on each get(), but the two Supplier providers
 * are handed over wrapped.
 */
public final class ContextServiceFactory implements Provider2<ContextService> {

    private final inject.Provider2<Context> contextProvider;
    private final inject.Provider2<Supplier> firstProvider;
    private final inject.Provider2<Supplier> secondProvider;

    public ContextServiceFactory(inject.Provider2<Context> p1, inject.Provider2<Supplier> p2, inject.Provider2<Supplier> p3) {
        this.contextProvider = p1;
        this.firstProvider = p2;
        this.secondProvider = p3;
    }

    public static ContextServiceFactory create(inject.Provider2<Context> p1, inject.Provider2<Supplier> p2, inject.Provider2<Supplier> p3) {
        return new ContextServiceFactory(p1, p2, p3);
    }

    public static ContextService provideInstance(Context p2, Supplier p3, Supplier p4) {
        return new ContextService(p2, p3, p4);
    }

    @Override
    public ContextService get() {
        // Both Supplier providers are passed through asSupplier rather than get(), so they are not
        // resolved here.
        return provideInstance(contextProvider.get(), ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider));
    }
}
