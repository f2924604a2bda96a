/*
 * Produces an InteractiveMvpdLogoRepository from the Fragment and a FeatureFlagReader by calling
 * the static provideInteractiveMvpdLogoRepository on HomeFragmentModule itself rather than on a
 * companion object. create() wires the two providers once. Each get() resolves both and calls the
 * module again, since no scope is recorded and nothing is held between calls.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory implements Factory<InteractiveMvpdLogoRepository> {
  // Read on every get(), and the Fragment is resolved before the FeatureFlagReader.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory(
      Provider<Fragment> fragmentProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public InteractiveMvpdLogoRepository get() {
    return provideInteractiveMvpdLogoRepository(fragmentProvider.get(), featureFlagReaderProvider.get());
  }

  public static HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory(fragmentProvider, featureFlagReaderProvider);
  }

  // Usable without a factory instance when the caller already holds both arguments.
  public static InteractiveMvpdLogoRepository provideInteractiveMvpdLogoRepository(
      Fragment fragment, FeatureFlagReader featureFlagReader) {
    // A null repository from the module throws NullPointerException here, so get() either returns
    // non-null or fails.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.provideInteractiveMvpdLogoRepository(fragment, featureFlagReader));
  }
}
