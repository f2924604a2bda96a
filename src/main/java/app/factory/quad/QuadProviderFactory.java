/*
 * Creates a Quad from four injected providers. Each provider is wrapped with ProviderUtils.lazy to
 * get the Supplier arguments the Quad constructor takes. The constructor and of only store the
 * providers; no Quad exists until get is called, and each call to get builds a new one.
 */
package app.factory.quad;

import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link Quad} using providers from the dependency injection
 * system.
 */
public final class QuadProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;

    /**
     * The argument order here decides which provider feeds which Quad slot in get.
     */
    public QuadProviderFactory(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static QuadProviderFactory of(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider fourthProvider) {
        return new QuadProviderFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider
        );
    }

    /**
     * Usable directly by callers that already hold suppliers; the argument order matches the Quad
     * constructor.
     */
    public static  Quad create(
            Supplier firstProvider,
            Supplier secondProvider,
            Supplier thirdProvider,
            Supplier fourthProvider) {
        return new Quad(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider
        );
    }

    @Override
    public Quad get() {
        // Providers are passed in field order, first to fourth, matching the order given to the
        // constructor.
        return create(
                ProviderUtils.lazy(firstProvider),
                ProviderUtils.lazy(secondProvider),
                ProviderUtils.lazy(thirdProvider),
                ProviderUtils.lazy(fourthProvider));
    }
}
