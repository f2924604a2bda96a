/*
 * Dagger factory that builds a new DefaultFlagsProvider, on every get call, from the
 * ChannelItemMapper its provider returns. The static wrap builds one directly from a mapper
 * already in hand.
 */
package app.inject2;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory {
    private final javax.inject.Provider provider;

    public ProviderFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public DefaultFlagsProvider get() {
        return wrap((ChannelItemMapper) provider.get());
    }

    public static ProviderFactory create(javax.inject.Provider provider) {
        return new ProviderFactory(provider);
    }

    public static DefaultFlagsProvider wrap(ChannelItemMapper mapper) {
        return new DefaultFlagsProvider(mapper);
    }
}
