/*
 * Creates the MpfPlayer through an MpfPlayerModule instance rather than PlayerModule.factory. It
 * feeds the player the view host, the MpfConfiguration, the error handler and seven more
 * dependencies. The constructor and create() store one provider for each input. get() resolves all
 * ten on every call and then calls module.createMpfPlayer, so nothing is cached and each call
 * returns whatever the module builds from the values the providers give at that moment. A null
 * player fails with a NullPointerException.
 */
package app.player.di;

import app.resources13.AuthManager;
import app.consent.PrivacyManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.di6.ViewHost;
import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.playererror.PlayerErrorHandler;
import com.privoza.delta.videoplayer.mpf.AssetRequester;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;
import com.privoza.delta.videoplayer.mpf.PlayerParametersBuilderFactory;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

public final class MpfPlayerProvider implements Factory<MpfPlayer> {
  /**
   * Kept for the object's whole life and passed into the static method, since createMpfPlayer is
   * an instance method of the module.
   */
  private final MpfPlayerModule module;

  /**
   * Field names do not follow their types. By type, contextProvider gives the ViewHost,
   * mpfInputProvider the MpfConfiguration, eventProvider the TorleRioFacade, deviceProvider the
   * PrivacyManager, analyticsProvider the SchedulerProvider, mpfConfigProvider the
   * PlayerParametersBuilderFactory, mpfWrapperProvider the AssetRequester, sessionProvider the
   * PlayerErrorHandler, coroutineProvider the FeatureFlagReader and tokenProvider the AuthManager.
   */
  private final Provider<ViewHost> contextProvider;

  private final Provider<MpfConfiguration> mpfInputProvider;

  private final Provider<TorleRioFacade> eventProvider;

  private final Provider<PrivacyManager> deviceProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  private final Provider<PlayerParametersBuilderFactory> mpfConfigProvider;

  private final Provider<AssetRequester> mpfWrapperProvider;

  /**
   * The PlayerErrorHandler it yields is the type that PlaybackSessionProvider produces.
   */
  private final Provider<PlayerErrorHandler> sessionProvider;

  private final Provider<FeatureFlagReader> coroutineProvider;

  private final Provider<AuthManager> tokenProvider;

  public MpfPlayerProvider(MpfPlayerModule module, Provider<ViewHost> contextProvider,
      Provider<MpfConfiguration> mpfInputProvider,
      Provider<TorleRioFacade> eventProvider,
      Provider<PrivacyManager> deviceProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<PlayerParametersBuilderFactory> mpfConfigProvider,
      Provider<AssetRequester> mpfWrapperProvider,
      Provider<PlayerErrorHandler> sessionProvider,
      Provider<FeatureFlagReader> coroutineProvider,
      Provider<AuthManager> tokenProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mpfInputProvider = mpfInputProvider;
    this.eventProvider = eventProvider;
    this.deviceProvider = deviceProvider;
    this.analyticsProvider = analyticsProvider;
    this.mpfConfigProvider = mpfConfigProvider;
    this.mpfWrapperProvider = mpfWrapperProvider;
    this.sessionProvider = sessionProvider;
    this.coroutineProvider = coroutineProvider;
    this.tokenProvider = tokenProvider;
  }

  public static MpfPlayerProvider create(MpfPlayerModule module,
      Provider<ViewHost> contextProvider,
      Provider<MpfConfiguration> mpfInputProvider,
      Provider<TorleRioFacade> eventProvider,
      Provider<PrivacyManager> deviceProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<PlayerParametersBuilderFactory> mpfConfigProvider,
      Provider<AssetRequester> mpfWrapperProvider,
      Provider<PlayerErrorHandler> sessionProvider,
      Provider<FeatureFlagReader> coroutineProvider,
      Provider<AuthManager> tokenProvider) {
    // The argument order must match the constructor. Each of the ten providers has a distinct
    // type, so swapping two of them fails to compile.
    return new MpfPlayerProvider(module, contextProvider, mpfInputProvider, eventProvider, deviceProvider, analyticsProvider, mpfConfigProvider, mpfWrapperProvider, sessionProvider, coroutineProvider, tokenProvider);
  }

  public static MpfPlayer provideMpfPlayer(MpfPlayerModule module, ViewHost view,
      MpfConfiguration mpfConfiguration, TorleRioFacade torleRioFacade,
      PrivacyManager privacyManager, SchedulerProvider schedulerProvider,
      PlayerParametersBuilderFactory playerParametersBuilderFactory, AssetRequester assetRequester,
      PlayerErrorHandler playerErrorProvider, FeatureFlagReader featureFlagReader,
      AuthManager authManager) {
    MpfPlayer instance = module.createMpfPlayer(view, mpfConfiguration, torleRioFacade, privacyManager, schedulerProvider, playerParametersBuilderFactory, assetRequester, playerErrorProvider, featureFlagReader, authManager);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public MpfPlayer get() {
    // Java evaluates arguments left to right, so the ViewHost provider is asked first and the
    // AuthManager provider last. A provider that throws stops the call before the module is
    // reached.
    return provideMpfPlayer(module, contextProvider.get(), mpfInputProvider.get(), eventProvider.get(), deviceProvider.get(), analyticsProvider.get(), mpfConfigProvider.get(), mpfWrapperProvider.get(), sessionProvider.get(), coroutineProvider.get(), tokenProvider.get());
  }
}
