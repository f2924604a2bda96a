/*
 * Dagger factory supplying the String that AutoPlayFragments.getContentUrl returns for the
 * fragment from the held provider. checkNotNull turns a null URL into an exception at injection
 * time.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentKeyProvider implements Factory<String> {
  private final Provider<Fragment> provider;

  public FragmentKeyProvider(final Provider<Fragment> provider) {
    this.provider = provider;
  }

  public static FragmentKeyProvider create(final Provider<Fragment> provider) {
    return new FragmentKeyProvider(provider);
  }

  public static String provideFragmentKey(Fragment fragment) {
    return checkNotNull(AutoPlayFragments.getContentUrl(fragment));
  }

  @Override
  public String get() {
    return provideFragmentKey(provider.get());
  }
}
