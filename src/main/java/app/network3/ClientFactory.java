package app.network3;

import android.content.Context;

import nt0.e_2;

/**
 * Each get() creates a new UserAgentProvider; nothing is cached.
 */
public final class ClientFactory implements e_2 {
    private final ow0.a_2 contextProvider;

    public ClientFactory(ow0.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserAgentProvider get() {
        // The provider must supply a Context, or this cast throws.
        return provideClient((Context) this.contextProvider.get());
    }

    public static ClientFactory create(ow0.a_2 contextProvider) {
        return new ClientFactory(contextProvider);
    }

    public static UserAgentProvider provideClient(Context context) {
        return new UserAgentProvider(context);
    }
}
