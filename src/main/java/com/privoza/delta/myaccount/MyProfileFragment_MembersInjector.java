/*
 * Fills the injectable fields of a MyProfileFragment from five providers: a string provider, a
 * profile account interactor, an auth manager and two metrics event objects. injectMembers asks
 * each provider for a value and hands it to a matching static inject method, which writes one
 * field directly, so those fields must be reachable from this package rather than private. The
 * static methods can also be called on their own to set a single field, and create builds the
 * injector.
 */
package com.privoza.delta.myaccount;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyProfileFragment_MembersInjector implements MembersInjector<MyProfileFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserProfileMetricsEvent> profileMetricsFacadeProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public MyProfileFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserProfileMetricsEvent> profileMetricsFacadeProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.stringProvider = stringProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileMetricsFacadeProvider = profileMetricsFacadeProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  /**
   * Builds the same injector as the constructor; the providers are only stored, so nothing is
   * fetched until injectMembers runs.
   */
  public static MembersInjector<MyProfileFragment> create(
      Provider<StringProvider> stringProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserProfileMetricsEvent> profileMetricsFacadeProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new MyProfileFragment_MembersInjector(stringProvider, profileInteractorProvider, authManagerProvider, profileMetricsFacadeProvider, settingsMetricsEventProvider);
  }

  @Override
  public void injectMembers(MyProfileFragment instance) {
    // Each value is fetched just before its own assignment, so if a provider throws, the fields
    // set above stay set and the ones below stay untouched; calling injectMembers again fetches
    // fresh values and overwrites all five fields.
    injectStringProvider(instance, stringProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileMetricsFacade(instance, profileMetricsFacadeProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
  }

  /**
   * The annotation names the exact field each static method writes; the method does nothing but
   * assign, so a null argument simply leaves that field null.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.stringProvider")
  public static void injectStringProvider(MyProfileFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.profileInteractor")
  public static void injectProfileInteractor(MyProfileFragment instance,
      ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.authManager")
  public static void injectAuthManager(MyProfileFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.profileMetricsFacade")
  public static void injectProfileMetricsFacade(MyProfileFragment instance,
      UserProfileMetricsEvent profileMetricsFacade) {
    instance.profileMetricsFacade = profileMetricsFacade;
  }

  /**
   * Written last by injectMembers, so this field is left unset whenever any of the five provider
   * lookups throws.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(MyProfileFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }
}
