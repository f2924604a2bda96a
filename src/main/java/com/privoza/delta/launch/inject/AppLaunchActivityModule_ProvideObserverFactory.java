/*
 * Dagger Factory that turns an AppLaunchViewDelegate into the ForActivity-qualified
 * LifecycleObserver binding by calling the static provideObserver on AppLaunchActivityModule. The
 * delegate provider is kept from construction and queried once per get(), and the module's return
 * value passes a non-null check before it is handed out.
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
public final class AppLaunchActivityModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<AppLaunchViewDelegate> delegateProvider;

  public AppLaunchActivityModule_ProvideObserverFactory(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A new delegate lookup happens on every call; whether the same delegate comes back depends on
    // the provider supplied to create().
    return provideObserver(delegateProvider.get());
  }

  public static AppLaunchActivityModule_ProvideObserverFactory create(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    return new AppLaunchActivityModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(AppLaunchViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.provideObserver(delegate));
  }
}
