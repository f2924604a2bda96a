/*
 * Supplies the ForFragment-qualified LifecycleObserver from an AboutViewDelegate. Unlike the
 * companion variant, it calls provideAs as a static method on AboutModule itself. get resolves the
 * delegate and routes through the static provideAs, so both ways of calling share one path.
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
public final class AboutModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AboutViewDelegate> delegateProvider;

  public AboutModule_ProvideAsFactory(Provider<AboutViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AboutModule_ProvideAsFactory create(
      Provider<AboutViewDelegate> delegateProvider) {
    return new AboutModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AboutViewDelegate delegate) {
    // A null return from the module method fails fast here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AboutModule.provideAs(delegate));
  }
}
