/*
 * Builds a new LazyProfileManager on every get call. The wrapped provider is handed over as a
 * Supplier through asSupplier, rather than as a value fetched here. create and newInstance let
 * callers build the factory or the manager directly.
 */
package app.auth2;

import factories.Provider2;

import app.di5.Supplier;
import provider.ProviderUtils;

public final class ViewModelFactory implements Provider2 {
    private final providers.Provider2 provider;

    public ViewModelFactory(providers.Provider2 provider) {
        this.provider = provider;
    }

    public static ViewModelFactory create(providers.Provider2 provider) {
        return new ViewModelFactory(provider);
    }

    public static LazyProfileManager newInstance(Supplier supplier) {
        return new LazyProfileManager(supplier);
    }

    @Override
    public LazyProfileManager get() {
        return newInstance(factories.ProviderUtils.asSupplier(provider));
    }
}
