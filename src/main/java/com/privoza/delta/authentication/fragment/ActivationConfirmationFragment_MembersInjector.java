/*
 * Implements Dagger's MembersInjector for ActivationConfirmationFragment. It holds one Provider
 * for each of the fragment's four @Inject fields, and injectMembers asks each provider for a value
 * and assigns it straight to the field. Direct assignment works because those fields are
 * package-private and this class sits in the same package. The fragment triggers this through the
 * authentication component's inject call in onCreate, which has to happen before any injected
 * field is read.
 */
package com.privoza.delta.authentication.fragment;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActivationConfirmationFragment_MembersInjector implements MembersInjector<ActivationConfirmationFragment> {
  /**
   * One provider per injected field; it is asked for a value on each injectMembers call rather
   * than at construction.
   */
  private final Provider<StringProvider> stringsProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ActivationConfirmationFragment_MembersInjector(
      Provider<StringProvider> stringsProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.stringsProvider = stringsProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  /**
   * Static factory that returns the injector behind the MembersInjector interface, with the same
   * argument order as the constructor.
   */
  public static MembersInjector<ActivationConfirmationFragment> create(
      Provider<StringProvider> stringsProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ActivationConfirmationFragment_MembersInjector(stringsProvider, dcgConfigRepositoryProvider, authManagerProvider, featureFlagReaderProvider);
  }

  @Override
  public void injectMembers(ActivationConfirmationFragment instance) {
    injectStringsProvider(instance, stringsProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  /**
   * The annotation names the exact field this method writes; the static form lets a single field
   * be set without the rest.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ActivationConfirmationFragment.stringsProvider")
  public static void injectStringsProvider(ActivationConfirmationFragment instance,
      StringProvider stringsProvider) {
    instance.stringsProvider = stringsProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ActivationConfirmationFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(ActivationConfirmationFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ActivationConfirmationFragment.authManager")
  public static void injectAuthManager(ActivationConfirmationFragment instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ActivationConfirmationFragment.featureFlagReader")
  public static void injectFeatureFlagReader(ActivationConfirmationFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }
}
