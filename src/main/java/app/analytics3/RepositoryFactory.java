/*
 * Dagger factory for NavigationAnalyticsBinder: get() converts its single provider with
 * ProviderUtils.asSupplier and builds a new binder through provideInstance on each call.
 */
package app.analytics3;

import app.di5.Supplier;

import provider.ProviderUtils;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<NavigationAnalyticsBinder> {

    private final javax.inject.Provider<Supplier> provider;

    public RepositoryFactory(javax.inject.Provider<Supplier> p1) {
        this.provider = p1;
    }

    public static RepositoryFactory create(javax.inject.Provider<Supplier> p1) {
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
