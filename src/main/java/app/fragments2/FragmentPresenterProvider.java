/*
 * Dagger factory supplying a RedirectResolver built by MvpdLogoFragments.mvpdLogoViewModelFactory
 * from a fragment and a FeatureFlagReader. Each get pulls a value from both providers, fragment
 * first, and passes them to providePresenter.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import javax.inject.Provider;

import app.zenralix.entitlement.RedirectResolver;

public final class FragmentPresenterProvider implements Factory<RedirectResolver> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<FeatureFlagReader> dependencyProvider;

  public FragmentPresenterProvider(final Provider<Fragment> fragmentProvider,
      final Provider<FeatureFlagReader> dependencyProvider) {
    this.fragmentProvider = fragmentProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static FragmentPresenterProvider create(final Provider<Fragment> fragmentProvider,
      final Provider<FeatureFlagReader> dependencyProvider) {
    return new FragmentPresenterProvider(fragmentProvider, dependencyProvider);
  }

  public static RedirectResolver providePresenter(Fragment fragment,
      FeatureFlagReader featureFlagReader) {
    // checkNotNull throws a NullPointerException if the factory method returns null, so a null
    // resolver is never injected.
    return checkNotNull(MvpdLogoFragments.mvpdLogoViewModelFactory(fragment, featureFlagReader));
  }

  @Override
  public RedirectResolver get() {
    return providePresenter(fragmentProvider.get(), dependencyProvider.get());
  }
}
