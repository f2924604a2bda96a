/*
 * Dagger Factory that exposes an AppLaunchViewDelegate as a LifecycleObserver binding, routed
 * through provideObserver on the Companion of AppLaunchActivityModule. get() resolves the delegate
 * and hands it to that method; the ForActivity qualifier recorded on the class means only
 * injection points carrying that qualifier are matched to this binding.
 */
package com.privoza.delta.launch.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.launch.ui.AppLaunchViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<AppLaunchViewDelegate> delegateProvider;

  public AppLaunchActivityModule_Companion_ProvideObserverFactory(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static AppLaunchActivityModule_Companion_ProvideObserverFactory create(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    return new AppLaunchActivityModule_Companion_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(AppLaunchViewDelegate delegate) {
    // A null return from the module method raises NullPointerException here instead of reaching
    // the injection site as a missing observer.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.Companion.provideObserver(delegate));
  }
}
