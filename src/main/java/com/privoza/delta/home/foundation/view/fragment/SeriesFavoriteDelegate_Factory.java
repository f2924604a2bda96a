/*
 * Builds SeriesFavoriteDelegate objects for Dagger from three providers: a ProfileRepository, an
 * Android Context and a SchedulerProvider. get resolves all three and passes them to newInstance,
 * which calls the delegate's constructor, so every get returns a new delegate.
 */
package com.privoza.delta.home.foundation.view.fragment;

import android.content.Context;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty and nothing here caches the delegate, so a caller that wants one
 * shared instance must hold on to it itself.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SeriesFavoriteDelegate_Factory implements Factory<SeriesFavoriteDelegate> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SeriesFavoriteDelegate_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Context> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SeriesFavoriteDelegate get() {
    return newInstance(profileRepositoryProvider.get(), contextProvider.get(), schedulerProvider.get());
  }

  public static SeriesFavoriteDelegate_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider, Provider<Context> contextProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SeriesFavoriteDelegate_Factory(profileRepositoryProvider, contextProvider, schedulerProvider);
  }

  // Static so that code outside the provider graph can build a delegate with explicit arguments.
  // The argument order (repository, context, scheduler) must match the constructor.
  public static SeriesFavoriteDelegate newInstance(ProfileRepository profileRepository,
      Context context, SchedulerProvider schedulerProvider) {
    return new SeriesFavoriteDelegate(profileRepository, context, schedulerProvider);
  }
}
