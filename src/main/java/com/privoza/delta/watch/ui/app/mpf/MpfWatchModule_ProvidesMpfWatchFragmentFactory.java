/*
 * Exposes an MpfWatchFragment as a plain Fragment binding. get() resolves the concrete fragment
 * and passes it to MpfWatchModule.providesMpfWatchFragment, whose result is returned under the
 * Fragment type. No scope or qualifier is recorded, so each call repeats the lookup.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MpfWatchModule_ProvidesMpfWatchFragmentFactory implements Factory<Fragment> {
  private final MpfWatchModule module;

  /**
   * Typed to the concrete MpfWatchFragment; the module method takes it and returns a Fragment,
   * which is what this binding exposes.
   */
  private final Provider<MpfWatchFragment> fragmentProvider;

  public MpfWatchModule_ProvidesMpfWatchFragmentFactory(MpfWatchModule module,
      Provider<MpfWatchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return providesMpfWatchFragment(module, fragmentProvider.get());
  }

  public static MpfWatchModule_ProvidesMpfWatchFragmentFactory create(MpfWatchModule module,
      Provider<MpfWatchFragment> fragmentProvider) {
    return new MpfWatchModule_ProvidesMpfWatchFragmentFactory(module, fragmentProvider);
  }

  public static Fragment providesMpfWatchFragment(MpfWatchModule instance, MpfWatchFragment fragment) {
    // A null result from the module method throws a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesMpfWatchFragment(fragment));
  }
}
