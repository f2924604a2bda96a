/*
 * Creates a PersonalityViewModel from three injected providers. Each provider is wrapped with
 * ProviderUtils.lazy to get the Supplier arguments the view model constructor takes. Construction
 * only stores the providers, and get builds a new view model on every call.
 */
package app.personality;

import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link PersonalityViewModel} using providers from the
 * dependency injection system.
 */
public final class TripleProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    /**
     * The argument order decides which provider becomes which view model constructor argument in
     * get.
     */
    public TripleProviderFactory(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static TripleProviderFactory of(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider) {
        return new TripleProviderFactory(
                firstProvider,
                secondProvider,
                thirdProvider
        );
    }

    /**
     * A static path for callers that already hold suppliers; the argument order matches the view
     * model constructor.
     */
    public static  PersonalityViewModel create(
            Supplier firstProvider,
            Supplier secondProvider,
            Supplier thirdProvider) {
        return new PersonalityViewModel(
                firstProvider,
                secondProvider,
                thirdProvider
        );
    }

    @Override
    public PersonalityViewModel get() {
        return create(
                ProviderUtils.lazy(firstProvider),
                ProviderUtils.lazy(secondProvider),
                ProviderUtils.lazy(thirdProvider)
        );
    }
}
