/*
 * Sets the clock field of a VirtuosoDIClockHelper from a single Dagger provider. injectMembers
 * calls get on the stored provider and hands the value to injectClock, which writes the field
 * directly.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtuosoDIClockHelper_MembersInjector implements MembersInjector<VirtuosoDIClockHelper> {
  private final Provider<IVirtuosoClock> clockProvider;

  public VirtuosoDIClockHelper_MembersInjector(Provider<IVirtuosoClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<VirtuosoDIClockHelper> create(
      Provider<IVirtuosoClock> clockProvider) {
    return new VirtuosoDIClockHelper_MembersInjector(clockProvider);
  }

  public static void injectClock(VirtuosoDIClockHelper instance, IVirtuosoClock clock) {
    instance.clock = clock;
  }

  @Override
  public void injectMembers(VirtuosoDIClockHelper instance) {
    // get runs on every injection, so each helper receives whatever the provider returns at that
    // moment.
    injectClock(instance, clockProvider.get());
  }
}
