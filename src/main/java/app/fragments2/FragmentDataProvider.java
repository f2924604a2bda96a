/*
 * Provides a HomeScreenViewModel for a fragment, factory and key through
 * AutoPlayFragments.getSectionViewModel. checkNotNull throws if that result is null.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.fragment.app.Fragment;

import app.collection.HomeScreenViewModel;

import dagger.internal.Factory;

public abstract class FragmentDataProvider implements Factory<HomeScreenViewModel> {
  public static HomeScreenViewModel provideData(Fragment fragment, HomeScreenViewModel.Factory factory, String key) {
    return checkNotNull(AutoPlayFragments.getSectionViewModel(fragment, factory, key));
  }
}
