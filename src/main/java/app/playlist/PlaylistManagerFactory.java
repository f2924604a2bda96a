package app.playlist;

import android.content.Context;

import app.session.SessionController;

import factory.ObjectFactory;
import supplier.Provider2;

import app.virtuoso.bridge.SegmentedFileCallback;

/**
 * Creates PlaylistQueueManager instances from the given providers
 */
public final class PlaylistManagerFactory implements ObjectFactory
{
    private final Provider2 contextProvider;
    private final Provider2 authorityProvider;
    private final Provider2 policyProvider;
    private final Provider2 clockProvider;

    public PlaylistManagerFactory(Provider2 contextProvider, Provider2 authorityProvider, Provider2 policyProvider, Provider2 clockProvider)
    {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.policyProvider = policyProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public PlaylistQueueManager get()
    {
        return createManager(
                (Context) contextProvider.get(),
                (String) authorityProvider.get(),
                (SegmentedFileCallback) policyProvider.get(),
                (SessionController) clockProvider.get());
    }

    public static PlaylistManagerFactory create(Provider2 contextProvider, Provider2 authorityProvider, Provider2 policyProvider, Provider2 clockProvider)
    {
        return new PlaylistManagerFactory(contextProvider, authorityProvider, policyProvider, clockProvider);
    }

    public static PlaylistQueueManager createManager(Context context, String authority, SegmentedFileCallback policy, SessionController clock)
    {
        return new PlaylistQueueManager(context, authority, policy, clock);
    }
}
