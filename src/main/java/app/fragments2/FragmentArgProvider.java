/*
 * Dagger factory supplying the String that AutoPlayFragments.getSectionName returns for the
 * fragment from the held provider. checkNotNull throws on a null section name rather than letting
 * it be injected.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentArgProvider implements Factory<String> {
  private final Provider<Fragment> provider;

  public FragmentArgProvider(final Provider<Fragment> provider) {
    this.provider = provider;
  }

  public static FragmentArgProvider create(final Provider<Fragment> provider) {
    return new FragmentArgProvider(provider);
  }

  public static String provideArgument(Fragment autoPlayFragment) {
    return checkNotNull(AutoPlayFragments.getSectionName(autoPlayFragment));
  }

  @Override
  public String get() {
    return provideArgument(provider.get());
  }
}
