/*
 * Turns a VideoSessionViewDelegate into a ForActivity-qualified LifecycleObserver by passing it to
 * the static MainActivityModule.provideVideoSessionViewDelegate. get() pulls the delegate from its
 * provider and calls the static helper, which rejects a null result.
 */
package com.privoza.delta.main.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.videosession.VideoSessionViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class MainActivityModule_ProvideVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<VideoSessionViewDelegate> videoSessionViewDelegateProvider;

  public MainActivityModule_ProvideVideoSessionViewDelegateFactory(
      Provider<VideoSessionViewDelegate> videoSessionViewDelegateProvider) {
    this.videoSessionViewDelegateProvider = videoSessionViewDelegateProvider;
  }

  /**
   * The delegate is fetched anew on each call. Whether it is the same object each time depends on
   * the provider passed to the constructor.
   */
  @Override
  public LifecycleObserver get() {
    return provideVideoSessionViewDelegate(videoSessionViewDelegateProvider.get());
  }

  public static MainActivityModule_ProvideVideoSessionViewDelegateFactory create(
      Provider<VideoSessionViewDelegate> videoSessionViewDelegateProvider) {
    return new MainActivityModule_ProvideVideoSessionViewDelegateFactory(videoSessionViewDelegateProvider);
  }

  /**
   * Static, so an existing delegate can be turned into an observer without a factory. A null
   * return from the module makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static LifecycleObserver provideVideoSessionViewDelegate(
      VideoSessionViewDelegate videoSessionViewDelegate) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.provideVideoSessionViewDelegate(videoSessionViewDelegate));
  }
}
