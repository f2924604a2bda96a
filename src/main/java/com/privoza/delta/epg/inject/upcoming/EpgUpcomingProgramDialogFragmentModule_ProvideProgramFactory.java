/*
 * Supplies an EpgChannelsProgramItem by calling the dialog module's static provideProgram with the
 * Fragment from the stored provider. The returned item is then checked for null.
 */
package com.privoza.delta.epg.inject.upcoming;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.channels.EpgChannelsProgramItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramDialogFragmentModule_ProvideProgramFactory implements Factory<EpgChannelsProgramItem> {
  private final Provider<Fragment> fragmentProvider;

  public EpgUpcomingProgramDialogFragmentModule_ProvideProgramFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  // Not memoized: each get() asks the fragment provider again and runs provideProgram again.
  @Override
  public EpgChannelsProgramItem get() {
    return provideProgram(fragmentProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_ProvideProgramFactory create(
      Provider<Fragment> fragmentProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_ProvideProgramFactory(fragmentProvider);
  }

  // A null program item from the module results in a NullPointerException here.
  public static EpgChannelsProgramItem provideProgram(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.provideProgram(fragment));
  }
}
