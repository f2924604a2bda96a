/*
 * Dagger factory for UnauthenticatedVideoSessionPolicy with three dependencies. create() or the
 * constructor stores the providers, get() resolves all three on each call and hands them to
 * newInstance, which calls the policy constructor directly. There is no caching here, so each
 * get() builds a new policy.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnauthenticatedVideoSessionPolicy_Factory implements Factory<UnauthenticatedVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public UnauthenticatedVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UnauthenticatedVideoSessionPolicy get() {
    // Resolves the interactor, auth manager and scheduler providers in that order, then builds the
    // policy.
    return newInstance(videoSessionInteractorProvider.get(), authManagerProvider.get(), schedulerProvider.get());
  }

  public static UnauthenticatedVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Static entry point for the component; it only wraps the providers and resolves nothing.
    return new UnauthenticatedVideoSessionPolicy_Factory(videoSessionInteractorProvider, authManagerProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold the three instances build a policy without going through
   * providers.
   */
  public static UnauthenticatedVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor, AuthManager authManager, SchedulerProvider schedulerProvider) {
    return new UnauthenticatedVideoSessionPolicy(videoSessionInteractor, authManager, schedulerProvider);
  }
}
