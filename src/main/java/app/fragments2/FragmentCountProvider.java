/*
 * Dagger factory supplying an Integer, the value AutoPlayFragments.getSectionIndex returns for the
 * provided fragment. The int is boxed in get, and no null check applies, unlike the String
 * providers here.
 */
package app.fragments2;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentCountProvider implements Factory<Integer> {
  private final Provider<Fragment> provider;

  public FragmentCountProvider(final Provider<Fragment> provider) {
    this.provider = provider;
  }

  public static FragmentCountProvider create(final Provider<Fragment> provider) {
    return new FragmentCountProvider(provider);
  }

  public static int provideCount(Fragment autoPlayFragment) {
    return AutoPlayFragments.getSectionIndex(autoPlayFragment);
  }

  @Override
  public Integer get() {
    return provideCount(provider.get());
  }
}
