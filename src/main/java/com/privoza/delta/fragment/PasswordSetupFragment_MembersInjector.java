/*
 * Injects the configuration repository and the string provider into a PasswordSetupFragment from
 * two Dagger providers. The providers are stored at construction, directly or through create, and
 * each injectMembers call takes one value from each, repository first, writing them with the
 * static setters. The fragment reads both fields when it sets up its toolbar, labels and privacy
 * text.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordSetupFragment_MembersInjector implements MembersInjector<PasswordSetupFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  // Stores the providers without calling them; nothing is resolved until injectMembers runs.
  public PasswordSetupFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<PasswordSetupFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new PasswordSetupFragment_MembersInjector(dcgConfigRepositoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(PasswordSetupFragment instance) {
    // If the first get() throws, the string provider is never assigned and the exception reaches
    // the caller.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.PasswordSetupFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(PasswordSetupFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    // Direct assignment, so the fragment's fields must stay non-private and in this package; a
    // null value is stored as given.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.PasswordSetupFragment.stringProvider")
  public static void injectStringProvider(PasswordSetupFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
