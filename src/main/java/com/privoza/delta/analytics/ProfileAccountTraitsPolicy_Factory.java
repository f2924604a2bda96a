/*
 * Dagger factory for ProfileAccountTraitsPolicy; its scope and qualifier metadata are empty. It
 * keeps four providers: the profile account interactor, auth manager, app launch interactor and
 * profile identify event. get resolves all four eagerly and passes them to the constructor in that
 * order. create builds the factory from the providers, and newInstance builds the policy from
 * instances already resolved.
 */
package com.privoza.delta.analytics;

import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileAccountTraitsPolicy_Factory implements Factory<ProfileAccountTraitsPolicy> {
  // Providers are stored instead of values, so every get call asks each provider again.
  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  // Supplies the ProfileIdentifyEvent, which the constructor receives as its fourth argument.
  private final Provider<ProfileIdentifyEvent> profileIdentificationReporterProvider;

  public ProfileAccountTraitsPolicy_Factory(
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ProfileIdentifyEvent> profileIdentificationReporterProvider) {
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.profileIdentificationReporterProvider = profileIdentificationReporterProvider;
  }

  @Override
  public ProfileAccountTraitsPolicy get() {
    // No dependency is wrapped lazily; all four are obtained before the constructor runs.
    return newInstance(profileAccountInteractorProvider.get(), authManagerProvider.get(), appLaunchInteractorProvider.get(), profileIdentificationReporterProvider.get());
  }

  public static ProfileAccountTraitsPolicy_Factory create(
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ProfileIdentifyEvent> profileIdentificationReporterProvider) {
    // Static entry point the component uses to create this factory.
    return new ProfileAccountTraitsPolicy_Factory(profileAccountInteractorProvider, authManagerProvider, appLaunchInteractorProvider, profileIdentificationReporterProvider);
  }

  public static ProfileAccountTraitsPolicy newInstance(
      ProfileAccountInteractor profileAccountInteractor, AuthManager authManager,
      AppLaunchInteractor appLaunchInteractor, ProfileIdentifyEvent profileIdentificationReporter) {
    // Argument order must match the policy constructor.
    return new ProfileAccountTraitsPolicy(profileAccountInteractor, authManager, appLaunchInteractor, profileIdentificationReporter);
  }
}
