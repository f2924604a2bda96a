/*
 * Dagger members injector for TorleRioExpiredFragment. Its only job is to set the package-visible
 * dcgConfigRepository field from a Provider, which the fragment triggers through its component in
 * onCreate.
 */
package com.privoza.delta.authentication.fragment;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TorleRioExpiredFragment_MembersInjector implements MembersInjector<TorleRioExpiredFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public TorleRioExpiredFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  public static MembersInjector<TorleRioExpiredFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new TorleRioExpiredFragment_MembersInjector(dcgConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(TorleRioExpiredFragment instance) {
    // The Provider is queried again on each call, so whether instances are shared depends on how
    // the binding is scoped.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
  }

  /**
   * The annotation names the target field, and the setter assigns its argument without a null
   * check.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.TorleRioExpiredFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(TorleRioExpiredFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }
}
