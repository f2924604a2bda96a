/*
 * Builds VelsaVioProfileApiRxWrapper for Dagger from providers of a DcgConfigRepository, the
 * VelsaVio profile API client, the Application and a SchedulerProvider. get() resolves all four
 * eagerly and passes them to newInstance(), which calls the constructor in the same order. The
 * scope metadata is dagger.Reusable, which lets Dagger reuse an instance but does not guarantee
 * only one. This factory itself does not cache and returns a new wrapper on every get().
 */
package com.privoza.delta.profile;

import android.app.Application;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class VelsaVioProfileApiRxWrapper_Factory implements Factory<VelsaVioProfileApiRxWrapper> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<VelsaVioProfileApiInterface> profileApiClientProvider;

  private final Provider<Application> contextProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public VelsaVioProfileApiRxWrapper_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VelsaVioProfileApiInterface> profileApiClientProvider,
      Provider<Application> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileApiClientProvider = profileApiClientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VelsaVioProfileApiRxWrapper get() {
    // All four providers run here, in argument order. If one throws, the later ones are not called
    // and no wrapper is built.
    return newInstance(dcgConfigRepositoryProvider.get(), profileApiClientProvider.get(), contextProvider.get(), schedulerProvider.get());
  }

  public static VelsaVioProfileApiRxWrapper_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VelsaVioProfileApiInterface> profileApiClientProvider,
      Provider<Application> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new VelsaVioProfileApiRxWrapper_Factory(dcgConfigRepositoryProvider, profileApiClientProvider, contextProvider, schedulerProvider);
  }

  /**
   * Requires all four values already resolved; it accepts no Lazy or Provider.
   */
  public static VelsaVioProfileApiRxWrapper newInstance(DcgConfigRepository dcgConfigRepository,
      VelsaVioProfileApiInterface profileApiClient, Application context,
      SchedulerProvider schedulerProvider) {
    return new VelsaVioProfileApiRxWrapper(dcgConfigRepository, profileApiClient, context, schedulerProvider);
  }
}
