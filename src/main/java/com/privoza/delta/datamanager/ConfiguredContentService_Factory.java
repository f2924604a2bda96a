/*
 * Builds ConfiguredContentService objects from six dependencies: Android Resources, a Retrofit
 * client, profile and access-token interactors, a VideoBookmarkManager and a DcgConfigRepository.
 * create wraps six providers in a factory. get() calls each provider once, in that order, and
 * passes the results to newInstance, which calls the service constructor directly. newInstance can
 * also be called without providers when the six values are already at hand.
 */
package com.privoza.delta.datamanager;

import android.content.res.Resources;

import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The metadata lists the Named qualifier, so at least one of the six constructor parameters is
 * bound by name, and its provider must come from that named binding.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ConfiguredContentService_Factory implements Factory<ConfiguredContentService> {
  /**
   * Resources are taken through a provider like the rest and fetched only when get() runs.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public ConfiguredContentService_Factory(Provider<Resources> resourcesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.retrofitProvider = retrofitProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  /**
   * No caching happens here: each get() builds a new service, so two calls give two distinct
   * objects even when every provider returns the same instances.
   */
  @Override
  public ConfiguredContentService get() {
    return newInstance(resourcesProvider.get(), retrofitProvider.get(), profileAccountInteractorProvider.get(), accessTokenInteractorProvider.get(), videoBookmarkManagerProvider.get(), dcgConfigRepositoryProvider.get());
  }

  public static ConfiguredContentService_Factory create(Provider<Resources> resourcesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfiguredContentService_Factory(resourcesProvider, retrofitProvider, profileAccountInteractorProvider, accessTokenInteractorProvider, videoBookmarkManagerProvider, dcgConfigRepositoryProvider);
  }

  /**
   * Argument order must match the ConfiguredContentService constructor; the method adds no checks,
   * so null values pass straight through.
   */
  public static ConfiguredContentService newInstance(Resources resources, Retrofit retrofit,
      ProfileAccountInteractor profileAccountInteractor,
      AccessTokenInteractor accessTokenInteractor, VideoBookmarkManager videoBookmarkManager,
      DcgConfigRepository dcgConfigRepository) {
    return new ConfiguredContentService(resources, retrofit, profileAccountInteractor, accessTokenInteractor, videoBookmarkManager, dcgConfigRepository);
  }
}
