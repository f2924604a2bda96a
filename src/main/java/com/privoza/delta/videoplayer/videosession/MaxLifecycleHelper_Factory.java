/*
 * Dagger factory that builds MaxLifecycleHelper around a single session interactor. get resolves
 * the interactor Provider and passes the result to newInstance, which calls the helper's
 * constructor.
 */
package com.privoza.delta.videoplayer.videosession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaxLifecycleHelper_Factory implements Factory<MaxLifecycleHelper> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public MaxLifecycleHelper_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public MaxLifecycleHelper get() {
    // Every call queries the provider again and returns a new helper, so the helper itself is not
    // cached here.
    return newInstance(videoSessionInteractorProvider.get());
  }

  public static MaxLifecycleHelper_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new MaxLifecycleHelper_Factory(videoSessionInteractorProvider);
  }

  /**
   * Builds directly from an interactor already at hand.
   */
  public static MaxLifecycleHelper newInstance(VideoSessionInteractor videoSessionInteractor) {
    return new MaxLifecycleHelper(videoSessionInteractor);
  }
}
