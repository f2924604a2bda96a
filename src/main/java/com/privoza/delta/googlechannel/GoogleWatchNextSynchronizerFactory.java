/*
 * Builds a GoogleWatchNextSynchronizer.Factory through the Dagger Factory contract from nine
 * dependencies: the preview-channel set without ConfigRepository and StringProvider. The
 * constructor keeps only the Provider handles. get() resolves them in declaration order and passes
 * the results positionally to newInstance. create and newInstance are static entry points for
 * wiring with providers or with ready-made objects.
 */
package com.privoza.delta.googlechannel;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import previewchannel.PreviewChannelHelper;

import app.callbacks3.ItemListener;

import app.callbacks3.CollectionItemsResolver;

import home.HomeScreenRepository;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import app.resources13.AuthManager;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleWatchNextSynchronizerFactory implements Factory<GoogleWatchNextSynchronizer.Factory> {
  /**
   * Each get() call asks these handles again, so whether successive results share a dependency
   * depends on each provider's binding.
   */
  private final Provider<PreviewChannelHelper> previewChannelHelperProvider;

  private final Provider<ItemListener> dispatcherProvider;

  private final Provider<CollectionItemsResolver> networkClientProvider;

  private final Provider<HomeScreenRepository> trackerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContentRepository> deviceManagerProvider;

  private final Provider<AuthManager> preferencesProvider;

  private final Provider<PlayabilityStateSelector> featureFlagReaderProvider;

  private final Provider<FeatureFlagReader> repositoryProvider;

  /**
   * Stores handles only, so no dependency is created and no provider is called until get().
   */
  public GoogleWatchNextSynchronizerFactory(Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<ItemListener> dispatcherProvider, Provider<CollectionItemsResolver> networkClientProvider,
      Provider<HomeScreenRepository> trackerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ContentRepository> deviceManagerProvider, Provider<AuthManager> preferencesProvider,
      Provider<PlayabilityStateSelector> featureFlagReaderProvider,
      Provider<FeatureFlagReader> repositoryProvider) {
    this.previewChannelHelperProvider = previewChannelHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.networkClientProvider = networkClientProvider;
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static GoogleWatchNextSynchronizerFactory create(
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<ItemListener> dispatcherProvider, Provider<CollectionItemsResolver> networkClientProvider,
      Provider<HomeScreenRepository> trackerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ContentRepository> deviceManagerProvider, Provider<AuthManager> preferencesProvider,
      Provider<PlayabilityStateSelector> featureFlagReaderProvider,
      Provider<FeatureFlagReader> repositoryProvider) {
    // All nine parameter types are distinct, so the compiler rejects any argument placed in the
    // wrong slot.
    return new GoogleWatchNextSynchronizerFactory(previewChannelHelperProvider, dispatcherProvider, networkClientProvider, trackerProvider, schedulerProvider, deviceManagerProvider, preferencesProvider, featureFlagReaderProvider, repositoryProvider);
  }

  /**
   * Constructs a new GoogleWatchNextSynchronizer.Factory on each call and holds no reference to it
   * afterwards. Callers that want a single shared instance must keep it themselves.
   */
  public static GoogleWatchNextSynchronizer.Factory newInstance(PreviewChannelHelper previewChannelHelper,
      ItemListener dispatcher, CollectionItemsResolver networkClient,
      HomeScreenRepository tracker, SchedulerProvider schedulerProvider,
      ContentRepository deviceManager, AuthManager preferences,
      PlayabilityStateSelector featureFlagReader, FeatureFlagReader repository) {
    return new GoogleWatchNextSynchronizer.Factory(previewChannelHelper, dispatcher, networkClient, tracker, schedulerProvider, deviceManager, preferences, featureFlagReader, repository);
  }

  @Override
  public GoogleWatchNextSynchronizer.Factory get() {
    // Providers are resolved left to right before the constructor runs. An exception from any of
    // them stops the build, and no object is returned.
    return newInstance(previewChannelHelperProvider.get(), dispatcherProvider.get(), networkClientProvider.get(), trackerProvider.get(), schedulerProvider.get(), deviceManagerProvider.get(), preferencesProvider.get(), featureFlagReaderProvider.get(), repositoryProvider.get());
  }
}
