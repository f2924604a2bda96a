/*
 * Dagger-generated injector that fills the three @Inject fields of SignUpConfirmFragment from
 * Providers. The constructor and create only store the providers. injectMembers calls get on each
 * one at injection time, so the binding's scope decides whether an instance is new or shared. The
 * static inject methods assign the package-private fields directly, which works because they share
 * the fragment's package.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SignUpConfirmFragment_MembersInjector implements MembersInjector<SignUpConfirmFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StringProvider> stringProvider;

  public SignUpConfirmFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Bus> busProvider,
      Provider<StringProvider> stringProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.busProvider = busProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SignUpConfirmFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Bus> busProvider,
      Provider<StringProvider> stringProvider) {
    return new SignUpConfirmFragment_MembersInjector(dcgConfigRepositoryProvider, busProvider, stringProvider);
  }

  @Override
  public void injectMembers(SignUpConfirmFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SignUpConfirmFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(SignUpConfirmFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SignUpConfirmFragment.bus")
  public static void injectBus(SignUpConfirmFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SignUpConfirmFragment.stringProvider")
  public static void injectStringProvider(SignUpConfirmFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
