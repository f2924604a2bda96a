/*
 * Supplies a LifecycleObserver qualified with ForFragment by handing an AboutViewDelegate to
 * provideAs on AboutModule's companion object. get fetches the delegate and goes through the
 * static provideAs, so the container and direct callers take the same path.
 */
package com.privoza.delta.about.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.about.AboutViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class AboutModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AboutViewDelegate> delegateProvider;

  public AboutModule_Companion_ProvideAsFactory(Provider<AboutViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AboutModule_Companion_ProvideAsFactory create(
      Provider<AboutViewDelegate> delegateProvider) {
    return new AboutModule_Companion_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AboutViewDelegate delegate) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so a null observer never reaches lifecycle registration.
    return Preconditions.checkNotNullFromProvides(AboutModule.Companion.provideAs(delegate));
  }
}
