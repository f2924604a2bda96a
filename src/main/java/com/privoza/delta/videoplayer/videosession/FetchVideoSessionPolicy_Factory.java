/*
 * Dagger factory that builds FetchVideoSessionPolicy from a session interactor, a video data
 * repository and a scheduler provider, each supplied through a javax.inject Provider. get resolves
 * all three and delegates to newInstance, which calls the policy's constructor.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.VideoDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchVideoSessionPolicy_Factory implements Factory<FetchVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<VideoDataRepository> videoDataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers; nothing is resolved at construction.
   */
  public FetchVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.videoDataRepositoryProvider = videoDataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FetchVideoSessionPolicy get() {
    // Providers are queried in argument order on every call, and each call returns a new policy.
    // Sharing of the dependencies is left to their providers.
    return newInstance(videoSessionInteractorProvider.get(), videoDataRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FetchVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FetchVideoSessionPolicy_Factory(videoSessionInteractorProvider, videoDataRepositoryProvider, schedulerProvider);
  }

  /**
   * Direct construction path that skips the providers; argument order must match the policy's
   * constructor.
   */
  public static FetchVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      VideoDataRepository videoDataRepository, SchedulerProvider schedulerProvider) {
    return new FetchVideoSessionPolicy(videoSessionInteractor, videoDataRepository, schedulerProvider);
  }
}
