/*
 * Factory that builds a new CollectionsViewModel on every get() from the FeatureFlagReader its
 * Provider returns. Nothing is cached, and the static wrap builds one directly from a reader
 * without going through a Provider.
 */
package app.inject.provider;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import injection.Factory;

import javax.inject.Provider;

public final class ProviderOfWrapper implements Factory {
    private final Provider provider;

    public ProviderOfWrapper(Provider provider) {
        this.provider = provider;
    }

    public static ProviderOfWrapper create(Provider provider) {
        return new ProviderOfWrapper(provider);
    }

    public static CollectionsViewModel wrap(FeatureFlagReader viewModel) {
        return new CollectionsViewModel(viewModel);
    }

    @Override
    public CollectionsViewModel get() {
        return wrap((FeatureFlagReader) provider.get());
    }
}
