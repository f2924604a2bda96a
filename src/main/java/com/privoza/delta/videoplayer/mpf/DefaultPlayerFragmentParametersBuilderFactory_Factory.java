/*
 * Dagger-generated Factory that builds DefaultPlayerFragmentParametersBuilderFactory from fourteen
 * dependencies: the playback, metadata, live asset, film-strip, live ad and bookmark loaders, the
 * Mux, Conviva, logging and VAST listeners, a concurrency monitor, AuthManager, FeatureFlagReader
 * and FrontDoorPlugin. The constructor and create only store Providers, and nothing is resolved
 * until get(). get() calls each Provider once and hands the results to newInstance. newInstance
 * calls the target constructor directly, so the same object can be built from plain values without
 * a Provider graph. The factory keeps no built instance, so every get() constructs a new one.
 */
package com.privoza.delta.videoplayer.mpf;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations carry no value, recording that this binding has no scope and no
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultPlayerFragmentParametersBuilderFactory_Factory implements Factory<DefaultPlayerFragmentParametersBuilderFactory> {
  /**
   * Each field holds a Provider rather than a value, so the dependency is fetched again on every
   * get() and its lifetime is decided by the binding behind that Provider.
   */
  private final Provider<ParcelableMediaPlaybackLoader> playbackLoaderProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  private final Provider<ParcelableLiveAssetMetadataLoader> assetLoaderProvider;

  private final Provider<ParcelableFilmStripLoader> filmStripLoaderProvider;

  private final Provider<ParcelableLiveAdMetadataLoader> adMetadataLoaderProvider;

  /**
   * Listener Providers are renamed on the newInstance side, e.g. muxProvider supplies the
   * muxListener argument.
   */
  private final Provider<MuxEventListener> muxProvider;

  private final Provider<ConvivaEventListener> convivaProvider;

  private final Provider<LoggingEventListener> loggingEventListenerProvider;

  private final Provider<VASTAdListener> vastAdProvider;

  private final Provider<ParcelableBookMarkLoader> bookmarkLoaderProvider;

  private final Provider<ParcelableConcurrencyMonitor> concurrencyMonitorProvider;

  /**
   * These last three types come from com.privoza packages, while the eleven Providers above supply
   * com.valroto types.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * Stores the fourteen Providers without calling them, so building the factory never triggers
   * dependency creation.
   */
  public DefaultPlayerFragmentParametersBuilderFactory_Factory(
      Provider<ParcelableMediaPlaybackLoader> playbackLoaderProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<ParcelableLiveAssetMetadataLoader> assetLoaderProvider,
      Provider<ParcelableFilmStripLoader> filmStripLoaderProvider,
      Provider<ParcelableLiveAdMetadataLoader> adMetadataLoaderProvider,
      Provider<MuxEventListener> muxProvider, Provider<ConvivaEventListener> convivaProvider,
      Provider<LoggingEventListener> loggingEventListenerProvider,
      Provider<VASTAdListener> vastAdProvider,
      Provider<ParcelableBookMarkLoader> bookmarkLoaderProvider,
      Provider<ParcelableConcurrencyMonitor> concurrencyMonitorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    // Plain assignments only; no Provider is checked for null here, so a null one surfaces only
    // when get() runs.
    this.playbackLoaderProvider = playbackLoaderProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.assetLoaderProvider = assetLoaderProvider;
    this.filmStripLoaderProvider = filmStripLoaderProvider;
    this.adMetadataLoaderProvider = adMetadataLoaderProvider;
    this.muxProvider = muxProvider;
    this.convivaProvider = convivaProvider;
    this.loggingEventListenerProvider = loggingEventListenerProvider;
    this.vastAdProvider = vastAdProvider;
    this.bookmarkLoaderProvider = bookmarkLoaderProvider;
    this.concurrencyMonitorProvider = concurrencyMonitorProvider;
    this.authManagerProvider = authManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  /**
   * Calls the Providers left to right in constructor order, so a dependency whose creation has
   * side effects is created before those after it. A failure in any Provider propagates and no
   * instance is built.
   */
  @Override
  public DefaultPlayerFragmentParametersBuilderFactory get() {
    return newInstance(playbackLoaderProvider.get(), mediaLoaderProvider.get(), assetLoaderProvider.get(), filmStripLoaderProvider.get(), adMetadataLoaderProvider.get(), muxProvider.get(), convivaProvider.get(), loggingEventListenerProvider.get(), vastAdProvider.get(), bookmarkLoaderProvider.get(), concurrencyMonitorProvider.get(), authManagerProvider.get(), featureFlagReaderProvider.get(), frontDoorPluginProvider.get());
  }

  /**
   * Static alternative to the constructor that only forwards the fourteen Providers in the same
   * order.
   */
  public static DefaultPlayerFragmentParametersBuilderFactory_Factory create(
      Provider<ParcelableMediaPlaybackLoader> playbackLoaderProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<ParcelableLiveAssetMetadataLoader> assetLoaderProvider,
      Provider<ParcelableFilmStripLoader> filmStripLoaderProvider,
      Provider<ParcelableLiveAdMetadataLoader> adMetadataLoaderProvider,
      Provider<MuxEventListener> muxProvider, Provider<ConvivaEventListener> convivaProvider,
      Provider<LoggingEventListener> loggingEventListenerProvider,
      Provider<VASTAdListener> vastAdProvider,
      Provider<ParcelableBookMarkLoader> bookmarkLoaderProvider,
      Provider<ParcelableConcurrencyMonitor> concurrencyMonitorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new DefaultPlayerFragmentParametersBuilderFactory_Factory(playbackLoaderProvider, mediaLoaderProvider, assetLoaderProvider, filmStripLoaderProvider, adMetadataLoaderProvider, muxProvider, convivaProvider, loggingEventListenerProvider, vastAdProvider, bookmarkLoaderProvider, concurrencyMonitorProvider, authManagerProvider, featureFlagReaderProvider, frontDoorPluginProvider);
  }

  /**
   * Builds the target from already-resolved values, bypassing Providers entirely. Each argument
   * reaches the constructor in the position it arrives, e.g. featureFlagReader as the thirteenth.
   */
  public static DefaultPlayerFragmentParametersBuilderFactory newInstance(
      ParcelableMediaPlaybackLoader playbackLoader, ParcelableMediaMetadataLoader mediaLoader,
      ParcelableLiveAssetMetadataLoader assetLoader, ParcelableFilmStripLoader filmStripLoader,
      ParcelableLiveAdMetadataLoader adMetadataLoader, MuxEventListener muxListener,
      ConvivaEventListener convivaListener, LoggingEventListener loggingListener,
      VASTAdListener vastAdListener, ParcelableBookMarkLoader bookmarkLoader,
      ParcelableConcurrencyMonitor concurrencyMonitor, AuthManager authManager,
      FeatureFlagReader featureFlagReader, FrontDoorPlugin frontDoorPlugin) {
    // Argument names differ from the Provider names, such as vastAdListener for vastAdProvider,
    // but the positions match one to one.
    return new DefaultPlayerFragmentParametersBuilderFactory(playbackLoader, mediaLoader, assetLoader, filmStripLoader, adMetadataLoader, muxListener, convivaListener, loggingListener, vastAdListener, bookmarkLoader, concurrencyMonitor, authManager, featureFlagReader, frontDoorPlugin);
  }
}
