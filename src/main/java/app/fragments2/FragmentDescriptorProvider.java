/*
 * Dagger factory supplying the NavHeader that MvpdLogoFragments.getScreenOverride returns for the
 * fragment from the held provider. No null check is applied here, so the result is passed on
 * exactly as returned.
 */
package app.fragments2;

import androidx.fragment.app.Fragment;

import app.collection.NavHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentDescriptorProvider implements Factory<NavHeader> {
  private final Provider<Fragment> provider;

  public FragmentDescriptorProvider(final Provider<Fragment> provider) {
    this.provider = provider;
  }

  public static FragmentDescriptorProvider create(final Provider<Fragment> provider) {
    return new FragmentDescriptorProvider(provider);
  }

  public static NavHeader provideDescriptor(Fragment autoPlayFragment) {
    return MvpdLogoFragments.getScreenOverride(autoPlayFragment);
  }

  @Override
  public NavHeader get() {
    return provideDescriptor(provider.get());
  }
}
