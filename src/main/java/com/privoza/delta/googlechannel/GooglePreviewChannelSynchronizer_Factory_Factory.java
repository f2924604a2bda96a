/*
 * Builds a GooglePreviewChannelSynchronizer.Factory from eleven dependencies, each held as a
 * javax.inject Provider so that nothing is resolved until an instance is requested. The static
 * create method wraps the providers into this factory. get pulls one value from every provider and
 * hands them to newInstance, which is the only place that calls the target constructor. The stored
 * providers are the only state, so each get call yields a new object. The argument order in all
 * three methods must stay aligned with the target constructor's parameter order.
 */
package com.privoza.delta.googlechannel;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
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
 * The scope annotation names no scope, and this class keeps no reference to what it builds, so
 * reuse of one instance has to come from whatever holds this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GooglePreviewChannelSynchronizer_Factory_Factory implements Factory<GooglePreviewChannelSynchronizer.Factory> {
  // Providers are kept rather than values so each dependency is looked up on every get call; all
  // eleven fields are assigned once in the constructor and never change.
  private final Provider<PreviewChannelHelper> previewChannelHelperProvider;

  private final Provider<GoogleChannelCreator> googleChannelCreatorProvider;

  private final Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider;

  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  // The fields for StringProvider and SchedulerProvider drop the Provider suffix the other fields
  // use, yet they still hold Provider wrappers that must be unwrapped with get.
  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Stores the providers as given without calling them or checking them for null, so a null
  // provider only fails later, when get dereferences it.
  public GooglePreviewChannelSynchronizer_Factory_Factory(
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<GoogleChannelCreator> googleChannelCreatorProvider,
      Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider,
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.previewChannelHelperProvider = previewChannelHelperProvider;
    this.googleChannelCreatorProvider = googleChannelCreatorProvider;
    this.googleChannelUtilitiesProvider = googleChannelUtilitiesProvider;
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public GooglePreviewChannelSynchronizer.Factory get() {
    // Java evaluates the eleven get calls left to right, so dependencies are resolved in parameter
    // order; if any provider throws, the later ones are not consulted and no Factory is built.
    return newInstance(previewChannelHelperProvider.get(), googleChannelCreatorProvider.get(), googleChannelUtilitiesProvider.get(), homeScreenRepositoryProvider.get(), configRepositoryProvider.get(), stringProvider.get(), schedulerProvider.get(), videoBookmarkManagerProvider.get(), authManagerProvider.get(), playabilityStateSelectorProvider.get(), featureFlagReaderProvider.get());
  }

  // Static counterpart of the constructor, taking the same eleven providers in the same order and
  // building the factory without resolving any of them.
  public static GooglePreviewChannelSynchronizer_Factory_Factory create(
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<GoogleChannelCreator> googleChannelCreatorProvider,
      Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider,
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new GooglePreviewChannelSynchronizer_Factory_Factory(previewChannelHelperProvider, googleChannelCreatorProvider, googleChannelUtilitiesProvider, homeScreenRepositoryProvider, configRepositoryProvider, stringProvider, schedulerProvider, videoBookmarkManagerProvider, authManagerProvider, playabilityStateSelectorProvider, featureFlagReaderProvider);
  }

  // Builds the Factory straight from ready values, skipping the providers; the eleven parameter
  // types are all distinct, so passing an argument in the wrong slot fails to compile rather than
  // silently mixing dependencies up.
  public static GooglePreviewChannelSynchronizer.Factory newInstance(
      PreviewChannelHelper previewChannelHelper, GoogleChannelCreator googleChannelCreator,
      GoogleChannelUtilities googleChannelUtilities, HomeScreenRepository homeScreenRepository,
      DcgConfigRepository configRepository, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, VideoBookmarkManager videoBookmarkManager,
      AuthManager authManager, PlayabilityStateSelector playabilityStateSelector,
      FeatureFlagReader featureFlagReader) {
    return new GooglePreviewChannelSynchronizer.Factory(previewChannelHelper, googleChannelCreator, googleChannelUtilities, homeScreenRepository, configRepository, stringProvider, schedulerProvider, videoBookmarkManager, authManager, playabilityStateSelector, featureFlagReader);
  }
}
