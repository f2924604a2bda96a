package app.analytics3;

import app.di5.Supplier;

import factory.Provider2;
import factory.ProviderUtils;

/**
 * Builds a NavigationAnalyticsBinder around one wrapped Supplier provider. Each get() returns a
 * new binder.
 */
public final class RepositoryFactory implements Provider2<NavigationAnalyticsBinder> {

    private final inject.Provider2<Supplier> provider;

    public RepositoryFactory(inject.Provider2<Supplier> p1) {
        this.provider = p1;
    }

    public static RepositoryFactory create(inject.Provider2<Supplier> p1) {
        return new RepositoryFactory(p1);
    }

    public static NavigationAnalyticsBinder provideInstance(Supplier p1) {
        return new NavigationAnalyticsBinder(p1);
    }

    @Override
    public NavigationAnalyticsBinder get() {
        return provideInstance(ProviderUtils.asSupplier(provider));
    }
}
