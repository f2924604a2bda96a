/*
 * Dagger factory that makes a new FlagUpdateHandler on each get() by casting its single provider's
 * value to SourceLabels; create() builds one directly from the labels.
 */
package flag.update;

import dagger.internal.Factory;
import app.source.SourceLabels;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider provider;

    public ProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static ProviderFactory of(Provider provider) {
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
