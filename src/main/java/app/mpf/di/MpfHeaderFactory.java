package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.ObservableFlag;

import discovery.DiscoveryFullscreenFactory;
import nt0.e_2;

/**
 * Factory for a DiscoveryFullscreenFactory built from the current Fragment and an ObservableFlag.
 */
public final class MpfHeaderFactory implements e_2<DiscoveryFullscreenFactory> {
  private final MpfWatchModule module;

  private final ow0.a_2<Fragment> fragmentProvider;

  /**
   * Holds an ObservableFlag provider despite the name. It is passed second to
   * createDiscoveryFullscreen.
   */
  private final ow0.a_2<ObservableFlag> settingsProvider;

  public MpfHeaderFactory(MpfWatchModule module, ow0.a_2<Fragment> fragmentProvider,
      ow0.a_2<ObservableFlag> settingsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MpfHeaderFactory create(MpfWatchModule module,
      ow0.a_2<Fragment> fragmentProvider, ow0.a_2<ObservableFlag> settingsProvider) {
    return new MpfHeaderFactory(module, fragmentProvider, settingsProvider);
  }

  public static DiscoveryFullscreenFactory provideHeader(MpfWatchModule module, Fragment fragment,
      ObservableFlag settings) {
    // The result of nt0.h_2.e is cast to DiscoveryFullscreenFactory, so the module method's return
    // type must match.
    return (DiscoveryFullscreenFactory) nt0.h_2.e(module.createDiscoveryFullscreen(fragment, settings));
  }

  @Override
  public DiscoveryFullscreenFactory get() {
    // Both providers are resolved on each call.
    return provideHeader(module, fragmentProvider.get(), settingsProvider.get());
  }
}
