/*
 * Supplies a LifecycleObserver through the module companion's provideProfileUITestLoginHelper. It
 * resolves the BuildConfigProvider on each get but forwards the ProfileUITestLoginHelper Provider
 * unresolved. This leaves it to the module method whether a helper is ever created. This factory
 * keeps no result between calls.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.common.inject.ForApplication")
@ScopeMetadata
public final class ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory implements Factory<LifecycleObserver> {
  /**
   * Forwarded as a Provider, not an instance, so calling get here never constructs a
   * ProfileUITestLoginHelper by itself.
   */
  private final Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory(
      Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.profileUITestLoginHelperProvider = profileUITestLoginHelperProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public LifecycleObserver get() {
    // BuildConfigProvider is fetched fresh on every call, and the helper Provider is passed on as
    // is.
    return provideProfileUITestLoginHelper(profileUITestLoginHelperProvider, buildConfigProvider.get());
  }

  public static ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory create(
      Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory(profileUITestLoginHelperProvider, buildConfigProvider);
  }

  public static LifecycleObserver provideProfileUITestLoginHelper(
      Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider,
      BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null return, so even when the
    // module method has no helper to give, it must return some non-null observer.
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.provideProfileUITestLoginHelper(profileUITestLoginHelperProvider, buildConfigProvider));
  }
}
