/*
 * Dagger MembersInjector for OnboardLocationFragment. It keeps a Provider of Bus, and each
 * injectMembers call asks that provider for a Bus and assigns it to the fragment's package-visible
 * bus field through injectBus. Whether the same Bus comes back each time depends on how the
 * provider is bound.
 */
package com.privoza.delta.onboarding.location;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OnboardLocationFragment_MembersInjector implements MembersInjector<OnboardLocationFragment> {
  private final Provider<Bus> busProvider;

  public OnboardLocationFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<OnboardLocationFragment> create(Provider<Bus> busProvider) {
    return new OnboardLocationFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(OnboardLocationFragment instance) {
    injectBus(instance, busProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method assigns.
   */
  @InjectedFieldSignature("com.privoza.delta.onboarding.location.OnboardLocationFragment.bus")
  public static void injectBus(OnboardLocationFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
