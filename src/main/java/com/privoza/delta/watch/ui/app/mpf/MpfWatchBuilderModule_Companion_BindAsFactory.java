/*
 * Dagger factory that exposes, as a Fragment, whatever the companion bindAs method returns for an
 * MpfWatchComponent.Builder taken from the provider.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfWatchBuilderModule_Companion_BindAsFactory
    implements Factory<Fragment> {
  private final Provider<MpfWatchComponent.Builder> builderProvider;

  public MpfWatchBuilderModule_Companion_BindAsFactory(
      Provider<MpfWatchComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static MpfWatchBuilderModule_Companion_BindAsFactory create(
      Provider<MpfWatchComponent.Builder> builderProvider) {
    return new MpfWatchBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
   * so get never hands out null.
   */
  public static Fragment bindAs(MpfWatchComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(MpfWatchBuilderModule.Companion.bindAs(builder));
  }
}
