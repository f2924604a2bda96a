/*
 * Exposes a VideoSessionViewDelegate as a ForActivity-qualified LifecycleObserver by passing it to
 * MainActivityModule.Companion.provideVideoSessionViewDelegate. get() pulls the delegate from its
 * provider and delegates to the static helper, which null-checks what the module returns.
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
public final class MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<VideoSessionViewDelegate> videoSessionViewDelegateProvider;

  public MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory(
      Provider<VideoSessionViewDelegate> videoSessionViewDelegateProvider) {
    this.videoSessionViewDelegateProvider = videoSessionViewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A new delegate lookup happens on each call, so this class never holds the delegate or the
    // observer between calls.
    return provideVideoSessionViewDelegate(videoSessionViewDelegateProvider.get());
  }

  public static MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory create(
      Provider<VideoSessionViewDelegate> videoSessionViewDelegateProvider) {
    return new MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory(videoSessionViewDelegateProvider);
  }

  /**
   * Static, so an existing delegate can be turned into an observer without a factory.
   * checkNotNullFromProvides turns a null module result into a NullPointerException.
   */
  public static LifecycleObserver provideVideoSessionViewDelegate(
      VideoSessionViewDelegate videoSessionViewDelegate) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideVideoSessionViewDelegate(videoSessionViewDelegate));
  }
}
