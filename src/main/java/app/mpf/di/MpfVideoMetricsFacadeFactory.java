/*
 * Builds an MpfVideoMetricsFacade through the module's createVideoMetricsFacade from a Fragment
 * and seven deferred dependencies. The module receives dagger.Lazy handles, whose values are
 * fetched on first use and then kept. The static provideVideoMetricsFacade forwards all eight
 * arguments and throws a NullPointerException if the module returns null.
 */
package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.Factory;

/**
 * Acts as a Provider of MpfVideoMetricsFacade, the type that MpfTrackerViewModelFactory and
 * MpfVideoMetricsViewModelFactory accept.
 */
public final class MpfVideoMetricsFacadeFactory implements Factory<MpfVideoMetricsFacade> {
  private final MpfWatchModule module;

  /**
   * The one dependency resolved eagerly, so a failure in it surfaces in get() rather than later
   * inside the facade.
   */
  private final javax.inject.Provider<Fragment> fragmentProvider;

  /**
   * The seven raw providers are never resolved with get() here. Each is passed through DoubleCheck.lazy
   * to become a dagger.Lazy.
   */
  private final javax.inject.Provider clockProvider;

  private final javax.inject.Provider networkProvider;

  private final javax.inject.Provider playerProvider;

  private final javax.inject.Provider timerProvider;

  private final javax.inject.Provider loggerProvider;

  private final javax.inject.Provider eventsProvider;

  private final javax.inject.Provider configProvider;

  /**
   * The seven raw providers follow fragmentProvider in the order clock, network, player, timer,
   * logger, events, config. Being raw, any two can be swapped without a compile error.
   */
  public MpfVideoMetricsFacadeFactory(MpfWatchModule module,
      javax.inject.Provider<Fragment> fragmentProvider, javax.inject.Provider clockProvider,
      javax.inject.Provider networkProvider, javax.inject.Provider playerProvider,
      javax.inject.Provider timerProvider, javax.inject.Provider loggerProvider,
      javax.inject.Provider eventsProvider, javax.inject.Provider configProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.clockProvider = clockProvider;
    this.networkProvider = networkProvider;
    this.playerProvider = playerProvider;
    this.timerProvider = timerProvider;
    this.loggerProvider = loggerProvider;
    this.eventsProvider = eventsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Takes the same nine arguments in the same order as the constructor.
   */
  public static MpfVideoMetricsFacadeFactory create(MpfWatchModule module,
      javax.inject.Provider<Fragment> fragmentProvider, javax.inject.Provider clockProvider,
      javax.inject.Provider networkProvider, javax.inject.Provider playerProvider,
      javax.inject.Provider timerProvider, javax.inject.Provider loggerProvider,
      javax.inject.Provider eventsProvider, javax.inject.Provider configProvider) {
    return new MpfVideoMetricsFacadeFactory(module, fragmentProvider, clockProvider, networkProvider, playerProvider, timerProvider, loggerProvider, eventsProvider, configProvider);
  }

  public static MpfVideoMetricsFacade provideVideoMetricsFacade(MpfWatchModule module,
      Fragment fragment, dagger.Lazy clock, dagger.Lazy network, dagger.Lazy player, dagger.Lazy timer,
      dagger.Lazy logger, dagger.Lazy events, dagger.Lazy config) {
    // createVideoMetricsFacade takes the seven dagger.Lazy values in the same order. The result is
    // cast to MpfVideoMetricsFacade.
    return (MpfVideoMetricsFacade) dagger.internal.Preconditions.checkNotNullFromProvides(module.createVideoMetricsFacade(fragment, clock, network, player, timer, logger, events, config));
  }

  /**
   * Each Lazy from DoubleCheck.lazy calls its provider at most once, on its first get(), and
   * returns that same value afterwards.
   */
  @Override
  public MpfVideoMetricsFacade get() {
    // Only the fragment is resolved immediately. The other seven go through DoubleCheck.lazy, in the
    // declared order.
    return provideVideoMetricsFacade(module, fragmentProvider.get(), dagger.internal.DoubleCheck.lazy(clockProvider), dagger.internal.DoubleCheck.lazy(networkProvider), dagger.internal.DoubleCheck.lazy(playerProvider), dagger.internal.DoubleCheck.lazy(timerProvider), dagger.internal.DoubleCheck.lazy(loggerProvider), dagger.internal.DoubleCheck.lazy(eventsProvider), dagger.internal.DoubleCheck.lazy(configProvider));
  }
}
