/*
 * Dagger-generated factory whose product is itself a factory: it builds the nested
 * SignInViewModel.Factory from the profile repository, scheduler provider, JSON parser and user
 * profile metrics event. create stores a Provider for each dependency, get resolves all four, and
 * newInstance passes them to the SignInViewModel.Factory constructor in that order. The
 * ActivityScope recorded in ScopeMetadata is applied by the component. get itself builds a new
 * SignInViewModel.Factory on every call.
 */
package com.privoza.delta.auth;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInViewModel_Factory_Factory implements Factory<SignInViewModel.Factory> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  // Holds a Provider of SchedulerProvider, so get yields the SchedulerProvider object itself, not
  // a scheduler.
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  public SignInViewModel_Factory_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<JsonParser> jsonParserProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
  }

  @Override
  public SignInViewModel.Factory get() {
    // Resolution follows constructor order: repository, schedulers, JSON parser, then metrics
    // event.
    return newInstance(profileRepositoryProvider.get(), schedulersProvider.get(), jsonParserProvider.get(), userProfileMetricsEventProvider.get());
  }

  public static SignInViewModel_Factory_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<JsonParser> jsonParserProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    return new SignInViewModel_Factory_Factory(profileRepositoryProvider, schedulersProvider, jsonParserProvider, userProfileMetricsEventProvider);
  }

  // Builds the nested Factory directly from already-resolved values, without any Provider.
  public static SignInViewModel.Factory newInstance(ProfileRepository profileRepository,
      SchedulerProvider schedulers, JsonParser jsonParser,
      UserProfileMetricsEvent userProfileMetricsEvent) {
    return new SignInViewModel.Factory(profileRepository, schedulers, jsonParser, userProfileMetricsEvent);
  }
}
