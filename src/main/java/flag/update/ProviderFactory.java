package flag.update;

import factories.Factory;
import app.source.SourceLabels;
import providers.Provider2;

/**
 * Each get() resolves the provider again and builds a new FlagUpdateHandler from its SourceLabels.
 */
public final class ProviderFactory implements Factory {
    private final Provider2 provider;

    public ProviderFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static ProviderFactory of(Provider2 provider) {
        return new ProviderFactory(provider);
    }

    public static FlagUpdateHandler create(SourceLabels labels) {
        return new FlagUpdateHandler(labels);
    }

    @Override
    public FlagUpdateHandler get() {
        return create((SourceLabels) provider.get());
    }
}
