/*
 * Dagger factory that builds a PlayerParametersBuilderFactory from fourteen injected dependencies.
 * It stores one untyped Provider per dependency. On each get(), it pulls one value from every
 * provider, casts each value to its expected type and passes them in a fixed order to newInstance,
 * which calls the PlayerParametersBuilderFactory constructor. The argument order must be the same
 * in the constructor, create, newInstance and get(). The providers are untyped, so a provider
 * wired into the wrong slot compiles and fails only when get() runs its cast.
 */
package com.privoza.delta.videoplayer.mpf;

import app.resources13.AuthManager;
import com.privoza.delta.common.EnvironmentSettings;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import dagger.internal.Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import javax.inject.Provider;

public final class MpfPlayerFactory implements Factory<PlayerParametersBuilderFactory> {
    /**
     * The fields are untyped Providers, so the compiler cannot check what they return. The casts
     * in get() are the only type check.
     */
    private final Provider mediaPlaybackLoaderProvider;
    private final Provider mediaMetadataLoaderProvider;
    private final Provider liveAssetMetadataLoaderProvider;
    private final Provider filmStripLoaderProvider;
    private final Provider liveAdMetadataLoaderProvider;
    private final Provider muxEventListenerProvider;
    private final Provider convivaEventListenerProvider;
    private final Provider loggingEventListenerProvider;
    private final Provider vastAdListenerProvider;
    private final Provider bookMarkLoaderProvider;
    private final Provider concurrencyMonitorProvider;
    private final Provider authManagerProvider;
    private final Provider featureFlagReaderProvider;
    private final Provider environmentSettingsProvider;

    /**
     * The constructor only stores the providers. None is called until get(), so building this
     * factory does not create any dependency.
     */
    public MpfPlayerFactory(Provider mediaPlaybackLoaderProvider, Provider mediaMetadataLoaderProvider, Provider liveAssetMetadataLoaderProvider, Provider filmStripLoaderProvider, Provider liveAdMetadataLoaderProvider, Provider muxEventListenerProvider, Provider convivaEventListenerProvider, Provider loggingEventListenerProvider, Provider vastAdListenerProvider, Provider bookMarkLoaderProvider, Provider concurrencyMonitorProvider, Provider authManagerProvider, Provider featureFlagReaderProvider, Provider environmentSettingsProvider) {
        this.mediaPlaybackLoaderProvider = mediaPlaybackLoaderProvider;
        this.mediaMetadataLoaderProvider = mediaMetadataLoaderProvider;
        this.liveAssetMetadataLoaderProvider = liveAssetMetadataLoaderProvider;
        this.filmStripLoaderProvider = filmStripLoaderProvider;
        this.liveAdMetadataLoaderProvider = liveAdMetadataLoaderProvider;
        this.muxEventListenerProvider = muxEventListenerProvider;
        this.convivaEventListenerProvider = convivaEventListenerProvider;
        this.loggingEventListenerProvider = loggingEventListenerProvider;
        this.vastAdListenerProvider = vastAdListenerProvider;
        this.bookMarkLoaderProvider = bookMarkLoaderProvider;
        this.concurrencyMonitorProvider = concurrencyMonitorProvider;
        this.authManagerProvider = authManagerProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
        this.environmentSettingsProvider = environmentSettingsProvider;
    }

    /**
     * This static entry point does the same as the constructor and keeps the same parameter order,
     * which get() relies on.
     */
    public static MpfPlayerFactory create(Provider mediaPlaybackLoaderProvider, Provider mediaMetadataLoaderProvider, Provider liveAssetMetadataLoaderProvider, Provider filmStripLoaderProvider, Provider liveAdMetadataLoaderProvider, Provider muxEventListenerProvider, Provider convivaEventListenerProvider, Provider loggingEventListenerProvider, Provider vastAdListenerProvider, Provider bookMarkLoaderProvider, Provider concurrencyMonitorProvider, Provider authManagerProvider, Provider featureFlagReaderProvider, Provider environmentSettingsProvider) {
        return new MpfPlayerFactory(mediaPlaybackLoaderProvider, mediaMetadataLoaderProvider, liveAssetMetadataLoaderProvider, filmStripLoaderProvider, liveAdMetadataLoaderProvider, muxEventListenerProvider, convivaEventListenerProvider, loggingEventListenerProvider, vastAdListenerProvider, bookMarkLoaderProvider, concurrencyMonitorProvider, authManagerProvider, featureFlagReaderProvider, environmentSettingsProvider);
    }

    /**
     * This typed counterpart builds the product directly from ready instances, without providers.
     * It can be used where the dependencies already exist.
     */
    public static PlayerParametersBuilderFactory newInstance(ParcelableMediaPlaybackLoader parcelableMediaPlaybackLoader, ParcelableMediaMetadataLoader parcelableMediaMetadataLoader, ParcelableLiveAssetMetadataLoader parcelableLiveAssetMetadataLoader, ParcelableFilmStripLoader parcelableFilmStripLoader, ParcelableLiveAdMetadataLoader parcelableLiveAdMetadataLoader, MuxEventListener muxEventListener, ConvivaEventListener convivaEventListener, LoggingEventListener loggingEventListener, VASTAdListener vASTAdListener, ParcelableBookMarkLoader parcelableBookMarkLoader, ParcelableConcurrencyMonitor parcelableConcurrencyMonitor, AuthManager authManager, FeatureFlagReader featureFlagReader, EnvironmentSettings environmentSettings) {
        return new PlayerParametersBuilderFactory(parcelableMediaPlaybackLoader, parcelableMediaMetadataLoader, parcelableLiveAssetMetadataLoader, parcelableFilmStripLoader, parcelableLiveAdMetadataLoader, muxEventListener, convivaEventListener, loggingEventListener, vASTAdListener, parcelableBookMarkLoader, parcelableConcurrencyMonitor, authManager, featureFlagReader, environmentSettings);
    }

    /**
     * Every call builds a new PlayerParametersBuilderFactory and calls get() once on each of the
     * fourteen providers. Whether those dependencies are shared between calls depends on how each
     * provider is scoped, not on this class.
     */
    @Override
    public PlayerParametersBuilderFactory get() {
        // A ClassCastException here means a provider was passed in the wrong position, or returns
        // a type other than the cast shown for its slot.
        return newInstance((ParcelableMediaPlaybackLoader) this.mediaPlaybackLoaderProvider.get(), (ParcelableMediaMetadataLoader) this.mediaMetadataLoaderProvider.get(), (ParcelableLiveAssetMetadataLoader) this.liveAssetMetadataLoaderProvider.get(), (ParcelableFilmStripLoader) this.filmStripLoaderProvider.get(), (ParcelableLiveAdMetadataLoader) this.liveAdMetadataLoaderProvider.get(), (MuxEventListener) this.muxEventListenerProvider.get(), (ConvivaEventListener) this.convivaEventListenerProvider.get(), (LoggingEventListener) this.loggingEventListenerProvider.get(), (VASTAdListener) this.vastAdListenerProvider.get(), (ParcelableBookMarkLoader) this.bookMarkLoaderProvider.get(), (ParcelableConcurrencyMonitor) this.concurrencyMonitorProvider.get(), (AuthManager) this.authManagerProvider.get(), (FeatureFlagReader) this.featureFlagReaderProvider.get(), (EnvironmentSettings) this.environmentSettingsProvider.get());
    }
}
