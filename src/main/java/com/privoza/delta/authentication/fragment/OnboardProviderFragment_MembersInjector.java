/*
 * Dagger members injector for OnboardProviderFragment. It fills the two package-visible @Inject
 * fields, dcgConfigRepository and stringProvider, from the Providers it was built with. Each
 * injectMembers call asks each Provider for a value again, so scoping is left to the bindings
 * behind them.
 */
package com.privoza.delta.authentication.fragment;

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

  public OnboardProviderFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Static factory equivalent to the constructor, used by Dagger component code.
   */
  public static MembersInjector<OnboardProviderFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new OnboardProviderFragment_MembersInjector(dcgConfigRepositoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(OnboardProviderFragment instance) {
    // The repository is set before the string provider; the two fields do not depend on each
    // other.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The annotation records the exact field written, and the static method lets a component set
   * that single field directly.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.OnboardProviderFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardProviderFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.OnboardProviderFragment.stringProvider")
  public static void injectStringProvider(OnboardProviderFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
