/*
 * Dagger-generated factory for ReviewPromptPresenter, which needs eight dependencies: the review
 * prompt interactor, configuration repository, string provider, scheduler provider, review prompt
 * event handler, FrontDoorPlugin, feature flag reader and share helper. The component builds the
 * factory through create with one Provider per dependency. get resolves each provider and hands
 * the values to newInstance, which calls the presenter constructor in the same order. The
 * FragmentScope recorded in ScopeMetadata is applied by the component that uses this factory; get
 * itself builds a new presenter on every call.
 */
package com.privoza.delta.appreviewprompt;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.utilities.ShareHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptPresenter_Factory implements Factory<ReviewPromptPresenter> {
  // Each field is a Provider rather than a value, so dependencies are looked up only when get
  // runs, not when the factory is built.
  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Typed as the concrete ReviewPromptEventHandlerImpl, so the graph must supply a binding for
  // that class itself.
  private final Provider<ReviewPromptEventHandlerImpl> analyticsHandlerProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  public ReviewPromptPresenter_Factory(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ReviewPromptEventHandlerImpl> analyticsHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ShareHelper> shareHelperProvider) {
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  @Override
  public ReviewPromptPresenter get() {
    // Argument order must match newInstance and the presenter constructor. All eight parameter
    // types differ, so a reordering fails to compile instead of silently swapping values.
    return newInstance(reviewPromptInteractorProvider.get(), configRepositoryProvider.get(), stringProvider.get(), schedulerProvider.get(), analyticsHandlerProvider.get(), frontDoorPluginProvider.get(), featureFlagReaderProvider.get(), shareHelperProvider.get());
  }

  // Static entry point the component uses to build the factory; it stores the providers without
  // calling any of them.
  public static ReviewPromptPresenter_Factory create(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ReviewPromptEventHandlerImpl> analyticsHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ShareHelper> shareHelperProvider) {
    return new ReviewPromptPresenter_Factory(reviewPromptInteractorProvider, configRepositoryProvider, stringProvider, schedulerProvider, analyticsHandlerProvider, frontDoorPluginProvider, featureFlagReaderProvider, shareHelperProvider);
  }

  // Calls the constructor with already-resolved values, so a presenter can be built without any
  // Provider.
  public static ReviewPromptPresenter newInstance(ReviewPromptInteractor reviewPromptInteractor,
      DcgConfigRepository configRepository, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, ReviewPromptEventHandlerImpl analyticsHandler,
      FrontDoorPlugin frontDoorPlugin, FeatureFlagReader featureFlagReader, ShareHelper shareHelper) {
    return new ReviewPromptPresenter(reviewPromptInteractor, configRepository, stringProvider, schedulerProvider, analyticsHandler, frontDoorPlugin, featureFlagReader, shareHelper);
  }
}
