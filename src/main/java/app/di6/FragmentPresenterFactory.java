/*
 * Creates a new FragmentPresenter around the Fragment from its provider on every get() call, with
 * no module method in between.
 */
package app.di6;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentPresenterFactory implements Factory<FragmentPresenter> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentPresenterFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentPresenterFactory create(Provider<Fragment> fragmentProvider) {
    return new FragmentPresenterFactory(fragmentProvider);
  }

  /**
   * The parameter holds a Fragment despite its name; the result needs no null check because new
   * never returns null.
   */
  public static FragmentPresenter providePresenter(Fragment fragmentProvider) {
    return new FragmentPresenter(fragmentProvider);
  }

  @Override
  public FragmentPresenter get() {
    return providePresenter((Fragment) this.fragmentProvider.get());
  }
}
