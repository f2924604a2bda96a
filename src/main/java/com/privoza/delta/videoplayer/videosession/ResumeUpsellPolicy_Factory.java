/*
 * Dagger factory that builds ResumeUpsellPolicy from a session interactor, a profile account
 * interactor and a scheduler provider. Providers are stored at construction and resolved only in
 * get, which delegates to newInstance for the actual constructor call.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResumeUpsellPolicy_Factory implements Factory<ResumeUpsellPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the three providers; none is resolved yet.
   */
  public ResumeUpsellPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ResumeUpsellPolicy get() {
    // Resolves the providers left to right and returns a new policy on every call. Reuse of the
    // dependencies themselves is decided by their providers.
    return newInstance(videoSessionInteractorProvider.get(), profileAccountInteractorProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ResumeUpsellPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ResumeUpsellPolicy_Factory(videoSessionInteractorProvider, profileAccountInteractorProvider, schedulerProvider);
  }

  /**
   * For callers already holding all three instances; argument order follows the policy's
   * constructor.
   */
  public static ResumeUpsellPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      ProfileAccountInteractor profileAccountInteractor, SchedulerProvider schedulerProvider) {
    return new ResumeUpsellPolicy(videoSessionInteractor, profileAccountInteractor, schedulerProvider);
  }
}
