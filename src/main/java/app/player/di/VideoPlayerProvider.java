/*
 * Assembles the MpfConfiguration, the type consumed by ClientConfigurationProvider,
 * ConvivaEventListenerProvider and MpfPlayerProvider, by passing fourteen inputs to
 * PlayerModule.factory.provideVideoPlayer. Eleven providers are resolved on each get(). The three
 * Supplier providers are instead wrapped by ProviderUtils.lazy and handed over unresolved. The
 * factory caches nothing, so each get() runs the module method again, and a null result throws a
 * NullPointerException.
 */
package app.player.di;

import android.app.Application;
import app.consent.PrivacyManager;
import app.env.Environment2;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import provider.ProviderUtils;
import app.di5.Supplier;
import app.network.UserAgentProvider;
import app.playererror.PlayerErrorProvider;
import app.privacy.PrivacyInteractor;
import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import config.mapping.ConfigRepository;

public final class VideoPlayerProvider implements Factory<MpfConfiguration> {
  private final Provider<Application> applicationProvider;

  /**
   * By type, environmentProvider gives the Environment2, dependencyProvider the
   * PlayerErrorProvider, adProvider the PrivacyInteractor, coroutineProvider the
   * CoroutineDispatchers, commonProvider the EnvironmentSettings, eventProvider the
   * ConfigRepository, tokenProvider the FeatureFlagReader and sessionProvider the PrivacyManager.
   */
  private final Provider<Environment2> environmentProvider;

  private final Provider<PlayerErrorProvider> dependencyProvider;

  private final Provider<PrivacyInteractor> adProvider;

  /**
   * clockProvider, timerProvider and schedulerProvider share the type Provider<Supplier>, so only
   * their position tells them apart. Swapping two of them in the constructor, create() or
   * provideVideoPlayer still compiles and hands the module the wrong supplier without any error.
   */
  private final Provider<Supplier> clockProvider;

  private final Provider<Supplier> timerProvider;

  private final Provider<Supplier> schedulerProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<EnvironmentSettings> commonProvider;

  /**
   * Resolved on every get(), so each MpfConfiguration is built for whatever asset id this provider
   * returns at that moment.
   */
  private final Provider<String> assetIdProvider;

  private final Provider<ConfigRepository> eventProvider;

  private final Provider<FeatureFlagReader> tokenProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  /**
   * PrivacyManager is also a direct input of MpfPlayerProvider, which receives it separately from
   * this configuration.
   */
  private final Provider<PrivacyManager> sessionProvider;

  public VideoPlayerProvider(Provider<Application> applicationProvider,
      Provider<Environment2> environmentProvider,
      Provider<PlayerErrorProvider> dependencyProvider,
      Provider<PrivacyInteractor> adProvider, Provider<Supplier> clockProvider,
      Provider<Supplier> timerProvider, Provider<Supplier> schedulerProvider,
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<EnvironmentSettings> commonProvider, Provider<String> assetIdProvider,
      Provider<ConfigRepository> eventProvider,
      Provider<FeatureFlagReader> tokenProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<PrivacyManager> sessionProvider) {
    this.applicationProvider = applicationProvider;
    this.environmentProvider = environmentProvider;
    this.dependencyProvider = dependencyProvider;
    this.adProvider = adProvider;
    this.clockProvider = clockProvider;
    this.timerProvider = timerProvider;
    this.schedulerProvider = schedulerProvider;
    this.coroutineProvider = coroutineProvider;
    this.commonProvider = commonProvider;
    this.assetIdProvider = assetIdProvider;
    this.eventProvider = eventProvider;
    this.tokenProvider = tokenProvider;
    this.userAgentProvider = userAgentProvider;
    this.sessionProvider = sessionProvider;
  }

  public static VideoPlayerProvider create(Provider<Application> applicationProvider,
      Provider<Environment2> environmentProvider,
      Provider<PlayerErrorProvider> dependencyProvider,
      Provider<PrivacyInteractor> adProvider, Provider<Supplier> clockProvider,
      Provider<Supplier> timerProvider, Provider<Supplier> schedulerProvider,
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<EnvironmentSettings> commonProvider, Provider<String> assetIdProvider,
      Provider<ConfigRepository> eventProvider,
      Provider<FeatureFlagReader> tokenProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<PrivacyManager> sessionProvider) {
    return new VideoPlayerProvider(applicationProvider, environmentProvider, dependencyProvider, adProvider, clockProvider, timerProvider, schedulerProvider, coroutineProvider, commonProvider, assetIdProvider, eventProvider, tokenProvider, userAgentProvider, sessionProvider);
  }

  /**
   * When called through get(), the clock, timer and scheduler parameters receive the wrapper
   * returned by ProviderUtils.lazy, not the Supplier held by each provider.
   */
  public static MpfConfiguration provideVideoPlayer(Application application, Environment2 environment,
      PlayerErrorProvider dependency, PrivacyInteractor ad, Supplier clock, Supplier timer,
      Supplier scheduler, CoroutineDispatchers coroutine, EnvironmentSettings common, String assetId,
      ConfigRepository event, FeatureFlagReader token, UserAgentProvider userAgent,
      PrivacyManager session) {
    MpfConfiguration instance = PlayerModule.factory.provideVideoPlayer(application, environment, dependency, ad, clock, timer, scheduler, coroutine, common, assetId, event, token, userAgent, session);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public MpfConfiguration get() {
    // clock, timer and scheduler are wrapped so they are only resolved on first use
    return provideVideoPlayer(applicationProvider.get(), environmentProvider.get(), dependencyProvider.get(), adProvider.get(), ProviderUtils.lazy(clockProvider), ProviderUtils.lazy(timerProvider), ProviderUtils.lazy(schedulerProvider), coroutineProvider.get(), commonProvider.get(), assetIdProvider.get(), eventProvider.get(), tokenProvider.get(), userAgentProvider.get(), sessionProvider.get());
  }
}
