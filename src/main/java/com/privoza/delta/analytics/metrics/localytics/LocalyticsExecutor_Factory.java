/*
 * Builds LocalyticsExecutor instances for Dagger from five dependencies: the Application, a
 * SegmentWrapper, the DcgConfigRepository, a LocalyticsWrapper and a ProfileAccountInteractor.
 * get() resolves each provider once per call, in constructor order, and hands the values to
 * newInstance, which invokes the constructor. Nothing is cached, so repeated calls produce
 * separate executors. create() wraps five providers into a factory, and newInstance allows
 * construction from ready objects.
 */
package com.privoza.delta.analytics.metrics.localytics;

import android.app.Application;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsExecutor_Factory implements Factory<LocalyticsExecutor> {
  // Typed as Application even though the field and constructor parameter are named context, so the
  // executor receives the Application object itself.
  private final Provider<Application> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public LocalyticsExecutor_Factory(Provider<Application> contextProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public LocalyticsExecutor get() {
    // Each provider is queried here rather than in the constructor, so dependencies are resolved
    // only when an executor is actually requested.
    return newInstance(contextProvider.get(), segmentWrapperProvider.get(), dcgConfigRepositoryProvider.get(), localyticsWrapperProvider.get(), profileAccountInteractorProvider.get());
  }

  public static LocalyticsExecutor_Factory create(Provider<Application> contextProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new LocalyticsExecutor_Factory(contextProvider, segmentWrapperProvider, dcgConfigRepositoryProvider, localyticsWrapperProvider, profileAccountInteractorProvider);
  }

  // Parameter order matches the LocalyticsExecutor constructor exactly. Adding a dependency there
  // requires updating this method, create(), the factory constructor and the fields together.
  public static LocalyticsExecutor newInstance(Application context, SegmentWrapper segmentWrapper,
      DcgConfigRepository dcgConfigRepository, LocalyticsWrapper localyticsWrapper,
      ProfileAccountInteractor profileAccountInteractor) {
    return new LocalyticsExecutor(context, segmentWrapper, dcgConfigRepository, localyticsWrapper, profileAccountInteractor);
  }
}
