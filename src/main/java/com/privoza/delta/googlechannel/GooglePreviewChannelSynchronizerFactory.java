/*
 * Builds a GooglePreviewChannelSynchronizer.SynchronizerWorkerFactory from eleven dependencies
 * through the Dagger Factory contract. The constructor only keeps the Provider handles and
 * resolves none of them. get() resolves each provider once, in declaration order, and hands the
 * results positionally to newInstance. create is a static route to the same constructor.
 * newInstance lets a caller that already holds the concrete objects skip the providers entirely.
 */
package com.privoza.delta.googlechannel;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import config.mapping.ConfigRepository;

import previewchannel.PreviewChannelHelper;

import app.callbacks3.CollectionItemsResolver;

import app.callbacks3.ItemListener;

import home.HomeScreenRepository;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import app.resources13.AuthManager;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePreviewChannelSynchronizerFactory implements Factory<GooglePreviewChannelSynchronizer.SynchronizerWorkerFactory> {
  /**
   * The provider handles live as long as this factory, and every get() asks each of them again.
   * Whether two workers share a dependency therefore depends on how that provider was bound, not
   * on this class.
   */
  private final Provider<PreviewChannelHelper> previewChannelHelperProvider;

  private final Provider<ItemListener> dispatcherProvider;

  private final Provider<CollectionItemsResolver> networkClientProvider;

  private final Provider<HomeScreenRepository> trackerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContentRepository> deviceManagerProvider;

  private final Provider<AuthManager> preferencesProvider;

  private final Provider<PlayabilityStateSelector> featureFlagReaderProvider;

  private final Provider<FeatureFlagReader> repositoryProvider;

  /**
   * Only stores the handles, so creating this factory never creates any dependency. Work and
   * failures are deferred to get().
   */
  public GooglePreviewChannelSynchronizerFactory(Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<ItemListener> dispatcherProvider, Provider<CollectionItemsResolver> networkClientProvider,
      Provider<HomeScreenRepository> trackerProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ContentRepository> deviceManagerProvider, Provider<AuthManager> preferencesProvider,
      Provider<PlayabilityStateSelector> featureFlagReaderProvider,
      Provider<FeatureFlagReader> repositoryProvider) {
    this.previewChannelHelperProvider = previewChannelHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.networkClientProvider = networkClientProvider;
    this.trackerProvider = trackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static GooglePreviewChannelSynchronizerFactory create(
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<ItemListener> dispatcherProvider, Provider<CollectionItemsResolver> networkClientProvider,
      Provider<HomeScreenRepository> trackerProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ContentRepository> deviceManagerProvider, Provider<AuthManager> preferencesProvider,
      Provider<PlayabilityStateSelector> featureFlagReaderProvider,
      Provider<FeatureFlagReader> repositoryProvider) {
    // Every parameter has a distinct type, so a swapped argument fails to compile instead of
    // quietly wiring the wrong dependency.
    return new GooglePreviewChannelSynchronizerFactory(previewChannelHelperProvider, dispatcherProvider, networkClientProvider, trackerProvider, configRepositoryProvider, stringProvider, schedulerProvider, deviceManagerProvider, preferencesProvider, featureFlagReaderProvider, repositoryProvider);
  }

  /**
   * Uses new on every call and caches nothing, so two calls always return two distinct
   * SynchronizerWorkerFactory objects. Its argument order is the one get() relies on.
   */
  public static GooglePreviewChannelSynchronizer.SynchronizerWorkerFactory newInstance(
      PreviewChannelHelper previewChannelHelper, ItemListener dispatcher,
      CollectionItemsResolver networkClient, HomeScreenRepository tracker,
      ConfigRepository configRepository, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, ContentRepository deviceManager,
      AuthManager preferences, PlayabilityStateSelector featureFlagReader,
      FeatureFlagReader repository) {
    return new GooglePreviewChannelSynchronizer.SynchronizerWorkerFactory(previewChannelHelper, dispatcher, networkClient, tracker, configRepository, stringProvider, schedulerProvider, deviceManager, preferences, featureFlagReader, repository);
  }

  @Override
  public GooglePreviewChannelSynchronizer.SynchronizerWorkerFactory get() {
    // Java evaluates these arguments left to right, so the providers are resolved from
    // previewChannelHelperProvider to repositoryProvider. If any provider throws, construction is
    // aborted and nothing is returned.
    return newInstance(previewChannelHelperProvider.get(), dispatcherProvider.get(), networkClientProvider.get(), trackerProvider.get(), configRepositoryProvider.get(), stringProvider.get(), schedulerProvider.get(), deviceManagerProvider.get(), preferencesProvider.get(), featureFlagReaderProvider.get(), repositoryProvider.get());
  }
}
