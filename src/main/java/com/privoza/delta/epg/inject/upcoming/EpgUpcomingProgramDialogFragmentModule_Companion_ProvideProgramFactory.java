/*
 * Supplies the EpgChannelsProgramItem for the dialog by passing the injected Fragment to the
 * dialog companion's provideProgram. The item comes from the fragment argument alone, so a
 * Fragment must be available from the provider when get() runs.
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
public final class EpgUpcomingProgramDialogFragmentModule_Companion_ProvideProgramFactory implements Factory<EpgChannelsProgramItem> {
  private final Provider<Fragment> fragmentProvider;

  public EpgUpcomingProgramDialogFragmentModule_Companion_ProvideProgramFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  // Not cached: each get() call runs provideProgram again with whatever the provider currently
  // returns.
  @Override
  public EpgChannelsProgramItem get() {
    return provideProgram(fragmentProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_Companion_ProvideProgramFactory create(
      Provider<Fragment> fragmentProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_Companion_ProvideProgramFactory(fragmentProvider);
  }

  // Throws a NullPointerException if the companion returns null for the program item.
  public static EpgChannelsProgramItem provideProgram(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.Companion.provideProgram(fragment));
  }
}
