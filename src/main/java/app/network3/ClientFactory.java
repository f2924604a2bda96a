/*
 * Dagger factory that turns a provider of Context into a UserAgentProvider: get() takes the
 * Context from the injected provider and passes it to the static provideClient, so each call
 * builds a new instance.
 */
package app.network3;

import android.content.Context;

import dagger.internal.Factory;

public final class ClientFactory implements Factory {
    private final javax.inject.Provider contextProvider;

    public ClientFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserAgentProvider get() {
        return provideClient((Context) this.contextProvider.get());
    }

    public static ClientFactory create(javax.inject.Provider contextProvider) {
        return new ClientFactory(contextProvider);
    }

    public static UserAgentProvider provideClient(Context context) {
        return new UserAgentProvider(context);
    }
}
