/*
 * Yields an f_2 by reading an a_2 from its single provider and delegating to
 * SchedulerModule.provideEventStore. A null result is rejected by Preconditions.checkNotNull.
 */
package transport;

import hd0.f_2;

import javax.inject.Provider;

import injection.Factory;
import injection.Preconditions;

import kd0.a_2;

public final class ClockModule implements Factory {
  private final Provider configProvider;

  public ClockModule(Provider provider) {
    configProvider = provider;
  }

  @Override
  public f_2 get() {
    // The config is fetched again on every get(), and nothing in this class caches the resulting
    // f_2.
    return provideClock((a_2) configProvider.get());
  }

  public static ClockModule create(Provider provider) {
    return new ClockModule(provider);
  }

  public static f_2 provideClock(a_2 config) {
    return (f_2)
        Preconditions.checkNotNull(
            SchedulerModule.provideEventStore(config),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
