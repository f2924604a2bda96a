/*
 * Builds the PlayerErrorHandler through MpfPlayerModule.createErrorDelegate from a view host, a
 * PlayerErrorProvider, a StringProvider, an ErrorMetricsEvent, a FeatureFlagReader and a provider
 * of further PlayerErrorHandler instances. get() resolves five of the six providers on every call
 * but forwards the PlayerErrorHandler provider itself, so the delegate decides whether and when to
 * ask it for an instance. A null result from the module throws a NullPointerException.
 */
package app.player.di;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.di6.ViewHost;
import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.playererror.PlayerErrorHandler;
import app.playererror.PlayerErrorProvider;
import com.privoza.delta.common.StringProvider;

public final class PlaybackSessionProvider implements Factory<PlayerErrorHandler> {
  private final MpfPlayerModule module;

  /**
   * By type, configProvider gives the ViewHost, tokenProvider the PlayerErrorProvider,
   * clientProvider the StringProvider, sessionProvider the ErrorMetricsEvent and coroutineProvider
   * the FeatureFlagReader.
   */
  private final Provider<ViewHost> configProvider;

  private final Provider<PlayerErrorProvider> tokenProvider;

  private final Provider<StringProvider> clientProvider;

  private final Provider<ErrorMetricsEvent> sessionProvider;

  private final Provider<FeatureFlagReader> coroutineProvider;

  /**
   * Never resolved in this class, and its type matches what this factory itself produces.
   */
  private final Provider<PlayerErrorHandler> sessionFactoryProvider;

  /**
   * The PlayerErrorHandler provider comes second, right after the module, in the constructor, in
   * create() and in providePlaybackSession, even though it is the last field assigned.
   */
  public PlaybackSessionProvider(MpfPlayerModule module,
      Provider<PlayerErrorHandler> sessionFactoryProvider,
      Provider<ViewHost> configProvider,
      Provider<PlayerErrorProvider> tokenProvider,
      Provider<StringProvider> clientProvider,
      Provider<ErrorMetricsEvent> sessionProvider,
      Provider<FeatureFlagReader> coroutineProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.coroutineProvider = coroutineProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
  }

  public static PlaybackSessionProvider create(MpfPlayerModule module,
      Provider<PlayerErrorHandler> sessionFactoryProvider,
      Provider<ViewHost> configProvider,
      Provider<PlayerErrorProvider> tokenProvider,
      Provider<StringProvider> clientProvider,
      Provider<ErrorMetricsEvent> sessionProvider,
      Provider<FeatureFlagReader> coroutineProvider) {
    return new PlaybackSessionProvider(module, sessionFactoryProvider, configProvider, tokenProvider, clientProvider, sessionProvider, coroutineProvider);
  }

  public static PlayerErrorHandler providePlaybackSession(MpfPlayerModule module,
      Provider<PlayerErrorHandler> sessionFactory, ViewHost viewHost,
      PlayerErrorProvider playerErrorProvider, StringProvider stringProvider,
      ErrorMetricsEvent errorMetricsEvent, FeatureFlagReader featureFlagReader) {
    PlayerErrorHandler instance = module.createErrorDelegate(sessionFactory, viewHost, playerErrorProvider, stringProvider, errorMetricsEvent, featureFlagReader);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public PlayerErrorHandler get() {
    // the first provider is handed over as is, not resolved
    return providePlaybackSession(module, sessionFactoryProvider, configProvider.get(), tokenProvider.get(), clientProvider.get(), sessionProvider.get(), coroutineProvider.get());
  }
}
