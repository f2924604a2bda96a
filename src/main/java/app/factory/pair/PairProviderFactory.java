/*
 * Creates a Pair from two injected providers. Each provider is wrapped with ProviderUtils.lazy to
 * get the Supplier arguments the Pair constructor takes. The constructor and of only store the
 * providers, and get builds a new Pair on every call.
 */
package app.factory.pair;

import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link Pair} using providers from the dependency injection
 * system.
 */
public final class PairProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public PairProviderFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairProviderFactory of(Provider firstProvider,
                                         Provider secondProvider) {
        return new PairProviderFactory(firstProvider, secondProvider);
    }

    /**
     * A static path for callers that already hold suppliers; it skips the provider wrapping.
     */
    public static  Pair create(
            Supplier firstProvider,
            Supplier secondProvider) {
        return new Pair(firstProvider, secondProvider);
    }

    @Override
    public Pair get() {
        return create(
                ProviderUtils.lazy(firstProvider),
                ProviderUtils.lazy(secondProvider));
    }
}
