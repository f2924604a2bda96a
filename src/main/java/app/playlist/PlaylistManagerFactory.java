/*
 * Builds a PlaylistQueueManager from four providers: each get() fetches a fresh value from every
 * provider and casts it to the matching constructor parameter type.
 */
package app.playlist;

import android.content.Context;

import app.session.SessionController;

import dagger.internal.Factory;

import app.virtuoso.bridge.SegmentedFileCallback;
import javax.inject.Provider;

/**
 * Creates PlaylistQueueManager instances from the given providers
 */
public final class PlaylistManagerFactory implements Factory
{
    /**
     * Raw providers. Their values are cast in get() in the same order as the constructor
     * parameters, so the clock provider must yield a SessionController and the policy provider a
     * SegmentedFileCallback.
     */
    private final Provider contextProvider;
    private final Provider authorityProvider;
    private final Provider policyProvider;
    private final Provider clockProvider;

    public PlaylistManagerFactory(Provider contextProvider, Provider authorityProvider, Provider policyProvider, Provider clockProvider)
    {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.policyProvider = policyProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public PlaylistQueueManager get()
    {
        // Every call reads all four providers and constructs a new manager, and a provider
        // returning the wrong type fails here with a ClassCastException.
        return createManager(
                (Context) contextProvider.get(),
                (String) authorityProvider.get(),
                (SegmentedFileCallback) policyProvider.get(),
                (SessionController) clockProvider.get());
    }

    public static PlaylistManagerFactory create(Provider contextProvider, Provider authorityProvider, Provider policyProvider, Provider clockProvider)
    {
        return new PlaylistManagerFactory(contextProvider, authorityProvider, policyProvider, clockProvider);
    }

    public static PlaylistQueueManager createManager(Context context, String authority, SegmentedFileCallback policy, SessionController clock)
    {
        return new PlaylistQueueManager(context, authority, policy, clock);
    }
}
