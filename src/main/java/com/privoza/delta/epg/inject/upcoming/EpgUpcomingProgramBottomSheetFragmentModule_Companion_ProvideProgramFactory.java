/*
 * Supplies the EpgChannelsProgramItem for the bottom sheet by passing the injected Fragment to the
 * companion's provideProgram. The program item comes from the fragment argument alone, so the
 * fragment provider must be able to return a Fragment whenever get() runs.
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
public final class EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideProgramFactory implements Factory<EpgChannelsProgramItem> {
  private final Provider<Fragment> fragmentProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideProgramFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  // The result is not stored, so two get() calls run provideProgram twice, each time with whatever
  // the fragment provider returns.
  @Override
  public EpgChannelsProgramItem get() {
    return provideProgram(fragmentProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideProgramFactory create(
      Provider<Fragment> fragmentProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideProgramFactory(fragmentProvider);
  }

  // Throws a NullPointerException if the companion returns null instead of a program item.
  public static EpgChannelsProgramItem provideProgram(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.Companion.provideProgram(fragment));
  }
}
