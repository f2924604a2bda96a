package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import nt0.e_2;

/**
 * Factory for an MpfVideoMetricsFacade. It has one resolved Fragment and seven raw providers.
 */
public final class MpfVideoMetricsFacadeFactory implements e_2<MpfVideoMetricsFacade> {
  private final MpfWatchModule module;

  private final ow0.a_2<Fragment> fragmentProvider;

  /**
   * The seven raw providers are never resolved with get() here. Each is passed through nt0.d_2.b
   * to become an mt0.a_2.
   */
  private final ow0.a_2 clockProvider;

  private final ow0.a_2 networkProvider;

  private final ow0.a_2 playerProvider;

  private final ow0.a_2 timerProvider;

  private final ow0.a_2 loggerProvider;

  private final ow0.a_2 eventsProvider;

  private final ow0.a_2 configProvider;

  /**
   * The seven raw provider parameters share one type, so their order is only checked by position:
   * clock, network, player, timer, logger, events, config.
   */
  public MpfVideoMetricsFacadeFactory(MpfWatchModule module,
      ow0.a_2<Fragment> fragmentProvider, ow0.a_2 clockProvider,
      ow0.a_2 networkProvider, ow0.a_2 playerProvider,
      ow0.a_2 timerProvider, ow0.a_2 loggerProvider,
      ow0.a_2 eventsProvider, ow0.a_2 configProvider) {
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

  public static MpfVideoMetricsFacadeFactory create(MpfWatchModule module,
      ow0.a_2<Fragment> fragmentProvider, ow0.a_2 clockProvider,
      ow0.a_2 networkProvider, ow0.a_2 playerProvider,
      ow0.a_2 timerProvider, ow0.a_2 loggerProvider,
      ow0.a_2 eventsProvider, ow0.a_2 configProvider) {
    return new MpfVideoMetricsFacadeFactory(module, fragmentProvider, clockProvider, networkProvider, playerProvider, timerProvider, loggerProvider, eventsProvider, configProvider);
  }

  public static MpfVideoMetricsFacade provideVideoMetricsFacade(MpfWatchModule module,
      Fragment fragment, mt0.a_2 clock, mt0.a_2 network, mt0.a_2 player, mt0.a_2 timer,
      mt0.a_2 logger, mt0.a_2 events, mt0.a_2 config) {
    // createVideoMetricsFacade takes the seven mt0.a_2 values in the same order. The result is
    // cast to MpfVideoMetricsFacade.
    return (MpfVideoMetricsFacade) nt0.h_2.e(module.createVideoMetricsFacade(fragment, clock, network, player, timer, logger, events, config));
  }

  @Override
  public MpfVideoMetricsFacade get() {
    // Only the fragment is resolved immediately. The other seven go through nt0.d_2.b, in the
    // declared order.
    return provideVideoMetricsFacade(module, fragmentProvider.get(), nt0.d_2.b(clockProvider), nt0.d_2.b(networkProvider), nt0.d_2.b(playerProvider), nt0.d_2.b(timerProvider), nt0.d_2.b(loggerProvider), nt0.d_2.b(eventsProvider), nt0.d_2.b(configProvider));
  }
}
