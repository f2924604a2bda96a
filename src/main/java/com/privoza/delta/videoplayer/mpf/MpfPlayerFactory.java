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
import collection.ui.ProviderFactory;
import app.flags.FeatureFlagReader;
import inject.ValueProvider;

/**
 * Holds one provider per dependency and resolves them fresh on each get call, so a
 * PlayerParametersBuilderFactory is built anew every time.
 */
public final class MpfPlayerFactory implements ProviderFactory {
    private final ValueProvider mediaPlaybackLoaderProvider;
    private final ValueProvider mediaMetadataLoaderProvider;
    private final ValueProvider liveAssetMetadataLoaderProvider;
    private final ValueProvider filmStripLoaderProvider;
    private final ValueProvider liveAdMetadataLoaderProvider;
    private final ValueProvider muxEventListenerProvider;
    private final ValueProvider convivaEventListenerProvider;
    private final ValueProvider loggingEventListenerProvider;
    private final ValueProvider vastAdListenerProvider;
    private final ValueProvider bookMarkLoaderProvider;
    private final ValueProvider concurrencyMonitorProvider;
    private final ValueProvider authManagerProvider;
    private final ValueProvider featureFlagReaderProvider;
    private final ValueProvider environmentSettingsProvider;

    /**
     * Argument order must match the field list and the order newInstance expects; these providers
     * are untyped, so a swapped pair compiles but fails only at the casts in get.
     */
    public MpfPlayerFactory(ValueProvider mediaPlaybackLoaderProvider, ValueProvider mediaMetadataLoaderProvider, ValueProvider liveAssetMetadataLoaderProvider, ValueProvider filmStripLoaderProvider, ValueProvider liveAdMetadataLoaderProvider, ValueProvider muxEventListenerProvider, ValueProvider convivaEventListenerProvider, ValueProvider loggingEventListenerProvider, ValueProvider vastAdListenerProvider, ValueProvider bookMarkLoaderProvider, ValueProvider concurrencyMonitorProvider, ValueProvider authManagerProvider, ValueProvider featureFlagReaderProvider, ValueProvider environmentSettingsProvider) {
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
     * Static factory equivalent to the constructor, taking the same fourteen providers in the same
     * order.
     */
    public static MpfPlayerFactory create(ValueProvider mediaPlaybackLoaderProvider, ValueProvider mediaMetadataLoaderProvider, ValueProvider liveAssetMetadataLoaderProvider, ValueProvider filmStripLoaderProvider, ValueProvider liveAdMetadataLoaderProvider, ValueProvider muxEventListenerProvider, ValueProvider convivaEventListenerProvider, ValueProvider loggingEventListenerProvider, ValueProvider vastAdListenerProvider, ValueProvider bookMarkLoaderProvider, ValueProvider concurrencyMonitorProvider, ValueProvider authManagerProvider, ValueProvider featureFlagReaderProvider, ValueProvider environmentSettingsProvider) {
        return new MpfPlayerFactory(mediaPlaybackLoaderProvider, mediaMetadataLoaderProvider, liveAssetMetadataLoaderProvider, filmStripLoaderProvider, liveAdMetadataLoaderProvider, muxEventListenerProvider, convivaEventListenerProvider, loggingEventListenerProvider, vastAdListenerProvider, bookMarkLoaderProvider, concurrencyMonitorProvider, authManagerProvider, featureFlagReaderProvider, environmentSettingsProvider);
    }

    /**
     * Builds directly from resolved values, bypassing the providers; parameter order mirrors the
     * PlayerParametersBuilderFactory constructor exactly.
     */
    public static PlayerParametersBuilderFactory newInstance(ParcelableMediaPlaybackLoader parcelableMediaPlaybackLoader, ParcelableMediaMetadataLoader parcelableMediaMetadataLoader, ParcelableLiveAssetMetadataLoader parcelableLiveAssetMetadataLoader, ParcelableFilmStripLoader parcelableFilmStripLoader, ParcelableLiveAdMetadataLoader parcelableLiveAdMetadataLoader, MuxEventListener muxEventListener, ConvivaEventListener convivaEventListener, LoggingEventListener loggingEventListener, VASTAdListener vASTAdListener, ParcelableBookMarkLoader parcelableBookMarkLoader, ParcelableConcurrencyMonitor parcelableConcurrencyMonitor, AuthManager authManager, FeatureFlagReader featureFlagReader, EnvironmentSettings environmentSettings) {
        return new PlayerParametersBuilderFactory(parcelableMediaPlaybackLoader, parcelableMediaMetadataLoader, parcelableLiveAssetMetadataLoader, parcelableFilmStripLoader, parcelableLiveAdMetadataLoader, muxEventListener, convivaEventListener, loggingEventListener, vASTAdListener, parcelableBookMarkLoader, parcelableConcurrencyMonitor, authManager, featureFlagReader, environmentSettings);
    }

    @Override
    public PlayerParametersBuilderFactory get() {
        // Each cast assumes its provider yields that exact type; a mismatch raises
        // ClassCastException here, at construction time, not at wiring time.
        return newInstance((ParcelableMediaPlaybackLoader) this.mediaPlaybackLoaderProvider.get(), (ParcelableMediaMetadataLoader) this.mediaMetadataLoaderProvider.get(), (ParcelableLiveAssetMetadataLoader) this.liveAssetMetadataLoaderProvider.get(), (ParcelableFilmStripLoader) this.filmStripLoaderProvider.get(), (ParcelableLiveAdMetadataLoader) this.liveAdMetadataLoaderProvider.get(), (MuxEventListener) this.muxEventListenerProvider.get(), (ConvivaEventListener) this.convivaEventListenerProvider.get(), (LoggingEventListener) this.loggingEventListenerProvider.get(), (VASTAdListener) this.vastAdListenerProvider.get(), (ParcelableBookMarkLoader) this.bookMarkLoaderProvider.get(), (ParcelableConcurrencyMonitor) this.concurrencyMonitorProvider.get(), (AuthManager) this.authManagerProvider.get(), (FeatureFlagReader) this.featureFlagReaderProvider.get(), (EnvironmentSettings) this.environmentSettingsProvider.get());
    }
}
