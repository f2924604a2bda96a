/*
 * Supplies a PlayerErrorHandler from the module's createPlayerErrorHandler. One dependency,
 * contextProvider, goes to the module still as a Provider rather than a value or a Lazy, so the
 * module decides whether and when to resolve it. The fragment, error provider, string provider and
 * metrics event are resolved in get(). The static provideMpfPlayback rejects a null handler.
 */
package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import dagger.internal.Factory;
import playererror.PlayerErrorHandler;
import playererror.PlayerErrorProvider;

public final class MpfPlaybackFactory implements Factory<PlayerErrorHandler> {
  private final MpfWatchModule module;

  /**
   * Raw provider, never resolved in this class; the same object goes to the module unchanged on
   * every call.
   */
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider<Fragment> fragmentProvider;

  private final javax.inject.Provider<PlayerErrorProvider> listenerProvider;

  private final javax.inject.Provider<StringProvider> userProvider;

  private final javax.inject.Provider<ErrorMetricsEvent> analyticsProvider;

  /**
   * The first provider argument after the module is contextProvider. Swapping it with
   * fragmentProvider would still compile, because javax.inject.Provider is raw here.
   */
  public MpfPlaybackFactory(MpfWatchModule module, javax.inject.Provider contextProvider,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<PlayerErrorProvider> listenerProvider, javax.inject.Provider<StringProvider> userProvider,
      javax.inject.Provider<ErrorMetricsEvent> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fragmentProvider = fragmentProvider;
    this.listenerProvider = listenerProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same parameter order as the constructor, including the raw contextProvider first.
   */
  public static MpfPlaybackFactory create(MpfWatchModule module,
      javax.inject.Provider contextProvider, javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<PlayerErrorProvider> listenerProvider,
      javax.inject.Provider<StringProvider> userProvider,
      javax.inject.Provider<ErrorMetricsEvent> analyticsProvider) {
    return new MpfPlaybackFactory(module, contextProvider, fragmentProvider, listenerProvider, userProvider, analyticsProvider);
  }

  // The first provider is handed to the module as is, not resolved.
  public static PlayerErrorHandler provideMpfPlayback(MpfWatchModule module, javax.inject.Provider contextProvider,
      Fragment fragment, PlayerErrorProvider listener, StringProvider user,
      ErrorMetricsEvent analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return (PlayerErrorHandler) dagger.internal.Preconditions.checkNotNullFromProvides(module.createPlayerErrorHandler(contextProvider, fragment, listener, user, analytics));
  }

  @Override
  public PlayerErrorHandler get() {
    // contextProvider is passed as is, while the other four providers are resolved left to right
    // and are asked again on each call.
    return provideMpfPlayback(module, contextProvider, fragmentProvider.get(), listenerProvider.get(), userProvider.get(), analyticsProvider.get());
  }
}
