/*
 * Supplies a DiscoveryFullscreenFactory from the module's createDiscoveryFullscreen, given a
 * Fragment and an ObservableFlag. get() resolves both providers each time and passes them to the
 * static provideHeader, which rejects a null module result.
 */
package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.ObservableFlag;

import discovery.DiscoveryFullscreenFactory;
import dagger.internal.Factory;

/**
 * Implementing Factory makes this usable wherever a Provider of DiscoveryFullscreenFactory is
 * expected.
 */
public final class MpfHeaderFactory implements Factory<DiscoveryFullscreenFactory> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<Fragment> fragmentProvider;

  private final javax.inject.Provider<ObservableFlag> settingsProvider;

  public MpfHeaderFactory(MpfWatchModule module, javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<ObservableFlag> settingsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static form of the constructor; stores the providers without resolving them.
   */
  public static MpfHeaderFactory create(MpfWatchModule module,
      javax.inject.Provider<Fragment> fragmentProvider, javax.inject.Provider<ObservableFlag> settingsProvider) {
    return new MpfHeaderFactory(module, fragmentProvider, settingsProvider);
  }

  public static DiscoveryFullscreenFactory provideHeader(MpfWatchModule module, Fragment fragment,
      ObservableFlag settings) {
    // The result of Preconditions.checkNotNullFromProvides is cast to DiscoveryFullscreenFactory, so the module method's return
    // type must match.
    return (DiscoveryFullscreenFactory) dagger.internal.Preconditions.checkNotNullFromProvides(module.createDiscoveryFullscreen(fragment, settings));
  }

  @Override
  public DiscoveryFullscreenFactory get() {
    // The fragment is resolved before the flag, following argument order; neither value is cached
    // between calls.
    return provideHeader(module, fragmentProvider.get(), settingsProvider.get());
  }
}
