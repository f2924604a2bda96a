/*
 * Dagger factory that builds RefetchVideoSessionPolicy from a session interactor, a video data
 * repository and a scheduler provider. The constructor and create only store the three providers.
 * get resolves them and hands the results to newInstance, which performs the constructor call.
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
public final class RefetchVideoSessionPolicy_Factory implements Factory<RefetchVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<VideoDataRepository> videoDataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * No provider is queried here.
   */
  public RefetchVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.videoDataRepositoryProvider = videoDataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RefetchVideoSessionPolicy get() {
    // Resolves the providers in argument order on each call and returns a new policy each time.
    // Whether the interactor or repository is shared depends on how their providers are scoped.
    return newInstance(videoSessionInteractorProvider.get(), videoDataRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Returns a new factory on each call, the same as the constructor.
   */
  public static RefetchVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RefetchVideoSessionPolicy_Factory(videoSessionInteractorProvider, videoDataRepositoryProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely, for callers with the instances in hand.
   */
  public static RefetchVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      VideoDataRepository videoDataRepository, SchedulerProvider schedulerProvider) {
    return new RefetchVideoSessionPolicy(videoSessionInteractor, videoDataRepository, schedulerProvider);
  }
}
