/*
 * Injects four fields into an AuthAwareNetworkAndMvpdLogoView after it is constructed.
 * injectMembers first fills the two fields handled by NetworkAndMvpdLogoView_MembersInjector. It
 * then sets authManager and schedulerProvider through this class's own static helpers. Those
 * helpers write the fields directly, so the fields must be visible from this package. create only
 * stores the providers for later calls.
 */
package com.privoza.delta.authentication.view;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AuthAwareNetworkAndMvpdLogoView_MembersInjector implements MembersInjector<AuthAwareNetworkAndMvpdLogoView> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AuthAwareNetworkAndMvpdLogoView_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<AuthAwareNetworkAndMvpdLogoView> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AuthAwareNetworkAndMvpdLogoView_MembersInjector(dcgConfigRepositoryProvider, featureFlagReaderProvider, authManagerProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(AuthAwareNetworkAndMvpdLogoView instance) {
    // The parent-injector fields are set first, then this view's own fields. Each provider is
    // resolved once per call, so injecting the same view twice replaces all four fields with
    // freshly resolved values.
    NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Assigns the field directly with no null check. The annotation records which field this method
   * fills.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView.authManager")
  public static void injectAuthManager(AuthAwareNetworkAndMvpdLogoView instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Assigns the scheduler field directly, in the same way as injectAuthManager.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView.schedulerProvider")
  public static void injectSchedulerProvider(AuthAwareNetworkAndMvpdLogoView instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
