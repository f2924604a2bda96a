/*
 * Dagger factory supplying a Boolean, the result of AutoPlayFragments.isChannel for the fragment
 * from the held provider. The primitive result is boxed by get, and the fragment is read anew on
 * every call.
 */
package app.fragments2;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentFlagProvider implements Factory<Boolean> {
  private final Provider<Fragment> provider;

  public FragmentFlagProvider(final Provider<Fragment> provider) {
    this.provider = provider;
  }

  public static FragmentFlagProvider create(final Provider<Fragment> provider) {
    return new FragmentFlagProvider(provider);
  }

  public static boolean provideFlag(Fragment autoPlayFragment) {
    return AutoPlayFragments.isChannel(autoPlayFragment);
  }

  @Override
  public Boolean get() {
    return provideFlag(provider.get());
  }
}
