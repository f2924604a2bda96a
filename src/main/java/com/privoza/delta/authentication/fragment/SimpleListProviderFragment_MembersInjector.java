/*
 * Dagger members injector for SimpleListProviderFragment. It copies a DcgConfigRepository and an
 * AuthManager from its two Providers into the fragment's package-visible @Inject fields. Dagger
 * component code can use it through injectMembers or call the static setters one field at a time.
 */
package com.privoza.delta.authentication.fragment;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SimpleListProviderFragment_MembersInjector implements MembersInjector<SimpleListProviderFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  public SimpleListProviderFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<SimpleListProviderFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider) {
    return new SimpleListProviderFragment_MembersInjector(dcgConfigRepositoryProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(SimpleListProviderFragment instance) {
    // Both Providers are queried on each call; the repository is assigned before the auth manager.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * The annotation ties this setter to the fragment's dcgConfigRepository field, and the setter
   * assigns its argument directly.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.SimpleListProviderFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(SimpleListProviderFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  /**
   * Plain assignment; a null argument is stored as is.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.SimpleListProviderFragment.authManager")
  public static void injectAuthManager(SimpleListProviderFragment instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }
}
