package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;

import app.errormetrics.ErrorMetricsEvent;
import nt0.e_2;
import playererror.PlayerErrorHandler;
import playererror.PlayerErrorProvider;

/**
 * Factory for the PlayerErrorHandler. Unlike the other dependencies, the context dependency stays
 * an unresolved raw provider.
 */
public final class MpfPlaybackFactory implements e_2<PlayerErrorHandler> {
  private final MpfWatchModule module;

  /**
   * Raw provider with no type argument. It is never resolved in this class; it is forwarded as is.
   */
  private final ow0.a_2 contextProvider;

  private final ow0.a_2<Fragment> fragmentProvider;

  private final ow0.a_2<PlayerErrorProvider> listenerProvider;

  private final ow0.a_2<StringProvider> userProvider;

  private final ow0.a_2<ErrorMetricsEvent> analyticsProvider;

  /**
   * The first provider argument after the module is contextProvider. Swapping it with
   * fragmentProvider would still compile, because ow0.a_2 is raw here.
   */
  public MpfPlaybackFactory(MpfWatchModule module, ow0.a_2 contextProvider,
      ow0.a_2<Fragment> fragmentProvider,
      ow0.a_2<PlayerErrorProvider> listenerProvider, ow0.a_2<StringProvider> userProvider,
      ow0.a_2<ErrorMetricsEvent> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fragmentProvider = fragmentProvider;
    this.listenerProvider = listenerProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MpfPlaybackFactory create(MpfWatchModule module,
      ow0.a_2 contextProvider, ow0.a_2<Fragment> fragmentProvider,
      ow0.a_2<PlayerErrorProvider> listenerProvider,
      ow0.a_2<StringProvider> userProvider,
      ow0.a_2<ErrorMetricsEvent> analyticsProvider) {
    return new MpfPlaybackFactory(module, contextProvider, fragmentProvider, listenerProvider, userProvider, analyticsProvider);
  }

  // The first provider is handed to the module as is, not resolved.
  public static PlayerErrorHandler provideMpfPlayback(MpfWatchModule module, ow0.a_2 contextProvider,
      Fragment fragment, PlayerErrorProvider listener, StringProvider user,
      ErrorMetricsEvent analytics) {
    // Cast to PlayerErrorHandler. createPlayerErrorHandler must return a compatible type.
    return (PlayerErrorHandler) nt0.h_2.e(module.createPlayerErrorHandler(contextProvider, fragment, listener, user, analytics));
  }

  @Override
  public PlayerErrorHandler get() {
    // fragment, listener, user and analytics are resolved now. contextProvider is passed as the
    // provider object itself.
    return provideMpfPlayback(module, contextProvider, fragmentProvider.get(), listenerProvider.get(), userProvider.get(), analyticsProvider.get());
  }
}
