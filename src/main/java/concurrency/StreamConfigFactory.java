/*
 * Dagger factory for StreamConfig: each get() pulls an AuthManager from the provider and builds a
 * fresh StreamConfig through wrap, so instances are not shared between calls.
 */
package concurrency;

import app.resources13.AuthManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StreamConfigFactory implements Factory {
    private final Provider provider;

    public StreamConfigFactory(Provider provider) {
        this.provider = provider;
    }

    public static StreamConfigFactory create(Provider provider) {
        return new StreamConfigFactory(provider);
    }

    public static StreamConfig wrap(AuthManager authManager) {
        return new StreamConfig(authManager);
    }

    @Override
    public StreamConfig get() {
        return wrap((AuthManager) this.provider.get());
    }
}
