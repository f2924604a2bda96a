/*
 * Holds one Provider per dependency and resolves them only when get is called, then builds the
 * policy through newInstance. create and the constructor produce the factory without touching any
 * provider.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that builds RequestTorleRioPolicy from an interactor, a preview pass facade
 * and a scheduler provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestTorleRioPolicy_Factory implements Factory<RequestTorleRioPolicy> {
  /**
   * Fields are set once in the constructor and read only in get.
   */
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RequestTorleRioPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RequestTorleRioPolicy get() {
    // The interactor provider is queried first, then the facade, then the scheduler provider. If
    // one throws, the later ones are skipped and nothing is built. A new policy is returned on
    // every call.
    return newInstance(videoSessionInteractorProvider.get(), torleRioFacadeProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static RequestTorleRioPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RequestTorleRioPolicy_Factory(videoSessionInteractorProvider, torleRioFacadeProvider, schedulerProvider);
  }

  /**
   * Direct construction path; argument order matches the policy's constructor.
   */
  public static RequestTorleRioPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      TorleRioFacade torleRioFacade, SchedulerProvider schedulerProvider) {
    return new RequestTorleRioPolicy(videoSessionInteractor, torleRioFacade, schedulerProvider);
  }
}
