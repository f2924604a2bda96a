/*
 * Dagger factory supplying the String that AutoPlayFragments.getContentCacheId returns for the
 * fragment from the held provider. A null id fails in checkNotNull instead of being injected.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentNameProvider implements Factory<String> {
  private final Provider<Fragment> provider;

  public FragmentNameProvider(final Provider<Fragment> provider) {
    this.provider = provider;
  }

  public static FragmentNameProvider create(final Provider<Fragment> provider) {
    return new FragmentNameProvider(provider);
  }

  public static String provideFragmentName(Fragment autoPlayFragment) {
    return checkNotNull(AutoPlayFragments.getContentCacheId(autoPlayFragment));
  }

  @Override
  public String get() {
    return provideFragmentName(provider.get());
  }
}
