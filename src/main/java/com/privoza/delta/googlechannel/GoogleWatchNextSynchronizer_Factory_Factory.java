/*
 * Builds a GoogleWatchNextSynchronizer.Factory from nine dependencies held as javax.inject
 * Providers, following the same create, get, newInstance path as the preview-channel factory
 * beside it. Compared with that factory it takes no DcgConfigRepository and no StringProvider, so
 * the two constructors differ in arity and cannot be swapped. Each get call resolves every
 * provider afresh and returns a new Factory; the nine final provider fields are the only state.
 */
package com.privoza.delta.googlechannel;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope name is recorded and no built instance is cached here, so sharing one Factory depends
 * on how the caller holds this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleWatchNextSynchronizer_Factory_Factory implements Factory<GoogleWatchNextSynchronizer.Factory> {
  // Each field is set once by the constructor and read only in get, which unwraps it at the moment
  // a Factory is requested.
  private final Provider<PreviewChannelHelper> previewChannelHelperProvider;

  private final Provider<GoogleChannelCreator> googleChannelCreatorProvider;

  private final Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider;

  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  // Named schedulerProvider, but this is a Provider of SchedulerProvider, so get returns the
  // SchedulerProvider itself, not a scheduler.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Assigns the providers without invoking them, so constructing this factory never causes any
  // dependency to be created.
  public GoogleWatchNextSynchronizer_Factory_Factory(
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<GoogleChannelCreator> googleChannelCreatorProvider,
      Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider,
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.previewChannelHelperProvider = previewChannelHelperProvider;
    this.googleChannelCreatorProvider = googleChannelCreatorProvider;
    this.googleChannelUtilitiesProvider = googleChannelUtilitiesProvider;
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public GoogleWatchNextSynchronizer.Factory get() {
    // Dependencies are fetched left to right in constructor order; a provider that throws stops
    // the remaining lookups and the Factory is not created.
    return newInstance(previewChannelHelperProvider.get(), googleChannelCreatorProvider.get(), googleChannelUtilitiesProvider.get(), homeScreenRepositoryProvider.get(), schedulerProvider.get(), videoBookmarkManagerProvider.get(), authManagerProvider.get(), playabilityStateSelectorProvider.get(), featureFlagReaderProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order.
  public static GoogleWatchNextSynchronizer_Factory_Factory create(
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<GoogleChannelCreator> googleChannelCreatorProvider,
      Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider,
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new GoogleWatchNextSynchronizer_Factory_Factory(previewChannelHelperProvider, googleChannelCreatorProvider, googleChannelUtilitiesProvider, homeScreenRepositoryProvider, schedulerProvider, videoBookmarkManagerProvider, authManagerProvider, playabilityStateSelectorProvider, featureFlagReaderProvider);
  }

  // Direct construction path from already-resolved values; its parameter order is what get relies
  // on, so any reorder must be made in get as well, where the distinct types turn a mismatch into
  // a compile error.
  public static GoogleWatchNextSynchronizer.Factory newInstance(
      PreviewChannelHelper previewChannelHelper, GoogleChannelCreator googleChannelCreator,
      GoogleChannelUtilities googleChannelUtilities, HomeScreenRepository homeScreenRepository,
      SchedulerProvider schedulerProvider, VideoBookmarkManager videoBookmarkManager,
      AuthManager authManager, PlayabilityStateSelector playabilityStateSelector,
      FeatureFlagReader featureFlagReader) {
    return new GoogleWatchNextSynchronizer.Factory(previewChannelHelper, googleChannelCreator, googleChannelUtilities, homeScreenRepository, schedulerProvider, videoBookmarkManager, authManager, playabilityStateSelector, featureFlagReader);
  }
}
