/*
 * Dagger Factory for PlaybackStarter: it holds the module and one provider per dependency, and on
 * each get it resolves all five dependencies and hands them to the module's
 * providePlaybackStarter. Nothing is cached here, so whether each call gives a new starter depends
 * on the module and the providers. Instances come from create or the constructor; the static
 * providePlaybackStarter does the null check and can be called directly with dependencies that are
 * already resolved.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.start.PlaybackStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_ProvidePlaybackStarterFactory implements Factory<PlaybackStarter> {

    private final PlaybackModule module;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<VideoBookmarkManager> bookmarkManagerProvider;
    private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;
    private final Provider<PlayabilityNavigationVisitor> playabilityNavigationVisitorProvider;
    private final Provider<TorleRioFacade> torleRioFacadeProvider;

    /**
     * Providers are only stored here; none of them is resolved until get is called.
     */
    public PlaybackModule_ProvidePlaybackStarterFactory(PlaybackModule module, Provider<AuthManager> authManagerProvider, Provider<VideoBookmarkManager> bookmarkManagerProvider, Provider<ProfileAccountInteractor> profileAccountInteractorProvider, Provider<PlayabilityNavigationVisitor> playabilityNavigationVisitorProvider, Provider<TorleRioFacade> torleRioFacadeProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
        this.bookmarkManagerProvider = bookmarkManagerProvider;
        this.profileAccountInteractorProvider = profileAccountInteractorProvider;
        this.playabilityNavigationVisitorProvider = playabilityNavigationVisitorProvider;
        this.torleRioFacadeProvider = torleRioFacadeProvider;
    }

    @Override
    public PlaybackStarter get() {
        // Providers are resolved left to right in argument order, the auth manager first and the
        // TorleRio facade last, and all of them on every call.
        return providePlaybackStarter(module, authManagerProvider.get(), bookmarkManagerProvider.get(), profileAccountInteractorProvider.get(), playabilityNavigationVisitorProvider.get(), torleRioFacadeProvider.get());
    }

    /**
     * Same as the constructor and takes the arguments in the same order.
     */
    public static PlaybackModule_ProvidePlaybackStarterFactory create(PlaybackModule module, Provider<AuthManager> authManagerProvider, Provider<VideoBookmarkManager> bookmarkManagerProvider, Provider<ProfileAccountInteractor> profileAccountInteractorProvider, Provider<PlayabilityNavigationVisitor> playabilityNavigationVisitorProvider, Provider<TorleRioFacade> torleRioFacadeProvider) {
        return new PlaybackModule_ProvidePlaybackStarterFactory(module, authManagerProvider, bookmarkManagerProvider, profileAccountInteractorProvider, playabilityNavigationVisitorProvider, torleRioFacadeProvider);
    }

    /**
     * Argument order must match the module method's parameters; a null result from the module
     * throws a NullPointerException with the message below instead of being returned.
     */
    public static PlaybackStarter providePlaybackStarter(PlaybackModule instance, AuthManager authManager, VideoBookmarkManager bookmarkManager, ProfileAccountInteractor profileAccountInteractor, PlayabilityNavigationVisitor playabilityNavigationVisitor, TorleRioFacade torleRioFacade) {
        return Preconditions.checkNotNull(instance.providePlaybackStarter(authManager, bookmarkManager, profileAccountInteractor, playabilityNavigationVisitor, torleRioFacade), "Cannot return null from a non-@Nullable @Provides method");
    }

}
