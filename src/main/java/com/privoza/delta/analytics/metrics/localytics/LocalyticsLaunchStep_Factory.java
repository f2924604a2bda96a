/*
 * Builds LocalyticsLaunchStep objects for dependency injection from five stored providers: an
 * Application, a SegmentWrapper, a DcgConfigRepository, a LocalyticsWrapper and a
 * ProfileAccountInteractor. The component wires the providers once through create or the
 * constructor, then calls get whenever it needs a step. get resolves every provider and passes the
 * results to newInstance, the only place the step's constructor is called. Nothing is cached here,
 * so each get call constructs a new step.
 */
package com.privoza.delta.analytics.metrics.localytics;

import android.app.Application;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsLaunchStep_Factory implements Factory<LocalyticsLaunchStep> {
  // Supplies the step's first constructor argument; the field is named for a context, but its type
  // is Application.
  private final Provider<Application> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  // Only stores the providers; no dependency is resolved until get runs, so building this factory
  // has no side effects.
  public LocalyticsLaunchStep_Factory(Provider<Application> contextProvider,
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
  public LocalyticsLaunchStep get() {
    // Resolves the providers in constructor-argument order, so any work done while creating one
    // dependency finishes before the next one is requested.
    return newInstance(
        contextProvider.get(),
        segmentWrapperProvider.get(),
        dcgConfigRepositoryProvider.get(),
        localyticsWrapperProvider.get(),
        profileAccountInteractorProvider.get());
  }

  // Static equivalent of the constructor, with the same argument order, used when wiring the
  // graph.
  public static LocalyticsLaunchStep_Factory create(Provider<Application> contextProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new LocalyticsLaunchStep_Factory(
        contextProvider,
        segmentWrapperProvider,
        dcgConfigRepositoryProvider,
        localyticsWrapperProvider,
        profileAccountInteractorProvider);
  }

  // Shared by get and by callers that already hold built dependencies; the arguments reach the
  // LocalyticsLaunchStep constructor unchanged and in the same order.
  public static LocalyticsLaunchStep newInstance(Application application,
      SegmentWrapper segmentWrapper,
      DcgConfigRepository dcgConfigRepository,
      LocalyticsWrapper localyticsWrapper,
      ProfileAccountInteractor profileAccountInteractor) {
    return new LocalyticsLaunchStep(
        application,
        segmentWrapper,
        dcgConfigRepository,
        localyticsWrapper,
        profileAccountInteractor);
  }
}
