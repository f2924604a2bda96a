/*
 * Fills the two injected fields of OnboardProviderFragment, the config repository and the string
 * provider, from stored Provider instances. injectMembers asks both providers for a value each
 * time it is called, repository first, and assigns each one through a public static helper.
 * OnboardProviderFragment.onCreate relies on this to set both fields before onCreateView uses
 * them.
 */
package com.privoza.delta.onboarding.provider;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OnboardProviderFragment_MembersInjector implements MembersInjector<OnboardProviderFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * The providers are stored as given; a null one only fails when injectMembers calls get() on it.
   */
  public OnboardProviderFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<OnboardProviderFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new OnboardProviderFragment_MembersInjector(dcgConfigRepositoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(OnboardProviderFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and keep the name given in the
   * annotation.
   */
  @InjectedFieldSignature("com.privoza.delta.onboarding.provider.OnboardProviderFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardProviderFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.provider.OnboardProviderFragment.stringProvider")
  public static void injectStringProvider(OnboardProviderFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
