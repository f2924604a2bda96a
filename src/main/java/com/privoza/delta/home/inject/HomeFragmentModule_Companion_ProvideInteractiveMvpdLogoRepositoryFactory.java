/*
 * Produces an InteractiveMvpdLogoRepository from the Fragment and a FeatureFlagReader by
 * forwarding to the companion object of HomeFragmentModule. The binding carries no scope or
 * qualifier, so each get() resolves both providers and calls the module again rather than reusing
 * an earlier repository. create() wires the providers once. get() and the static method share the
 * same path, and the static one takes ready instances.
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
public final class HomeFragmentModule_Companion_ProvideInteractiveMvpdLogoRepositoryFactory implements Factory<InteractiveMvpdLogoRepository> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public HomeFragmentModule_Companion_ProvideInteractiveMvpdLogoRepositoryFactory(
      Provider<Fragment> fragmentProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public InteractiveMvpdLogoRepository get() {
    // The Fragment is fetched before the FeatureFlagReader, and both are resolved fresh on each
    // call.
    return provideInteractiveMvpdLogoRepository(fragmentProvider.get(), featureFlagReaderProvider.get());
  }

  public static HomeFragmentModule_Companion_ProvideInteractiveMvpdLogoRepositoryFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new HomeFragmentModule_Companion_ProvideInteractiveMvpdLogoRepositoryFactory(fragmentProvider, featureFlagReaderProvider);
  }

  public static InteractiveMvpdLogoRepository provideInteractiveMvpdLogoRepository(
      Fragment fragment, FeatureFlagReader featureFlagReader) {
    // Throws NullPointerException if the companion method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.Companion.provideInteractiveMvpdLogoRepository(fragment, featureFlagReader));
  }
}
