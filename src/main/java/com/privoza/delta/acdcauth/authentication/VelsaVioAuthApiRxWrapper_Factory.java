/*
 * Builds a VelsaVioAuthApiRxWrapper from a DcgConfigRepository, a VelsaVioAuthApiInterface client,
 * the Application, a SchedulerProvider and a BuildFlavor. The constructor stores five providers.
 * get resolves each one in argument order and passes the values to newInstance, which invokes the
 * wrapper constructor. The scope annotation records dagger.Reusable, which allows the container to
 * reuse a built wrapper but does not guarantee a single one. The factory itself caches nothing.
 */
package com.privoza.delta.acdcauth.authentication;

import android.app.Application;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class VelsaVioAuthApiRxWrapper_Factory implements Factory<VelsaVioAuthApiRxWrapper> {
  private final Provider<DcgConfigRepository> configRepositoryProvider;

  private final Provider<VelsaVioAuthApiInterface> authApiClientProvider;

  /**
   * The Application is stored under the name contextProvider and reaches the wrapper as its
   * context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public VelsaVioAuthApiRxWrapper_Factory(Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<VelsaVioAuthApiInterface> authApiClientProvider,
      Provider<Application> contextProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.authApiClientProvider = authApiClientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public VelsaVioAuthApiRxWrapper get() {
    // Values are taken from all five providers on each call, so whether they are shared between
    // wrappers depends on those bindings.
    return newInstance(configRepositoryProvider.get(), authApiClientProvider.get(), contextProvider.get(), schedulerProvider.get(), buildFlavorProvider.get());
  }

  public static VelsaVioAuthApiRxWrapper_Factory create(
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<VelsaVioAuthApiInterface> authApiClientProvider,
      Provider<Application> contextProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    return new VelsaVioAuthApiRxWrapper_Factory(configRepositoryProvider, authApiClientProvider, contextProvider, schedulerProvider, buildFlavorProvider);
  }

  public static VelsaVioAuthApiRxWrapper newInstance(DcgConfigRepository configRepository,
      VelsaVioAuthApiInterface authApiClient, Application context,
      SchedulerProvider schedulerProvider, BuildFlavor buildFlavor) {
    // Each parameter has a different type, so a wrong argument order would not compile.
    return new VelsaVioAuthApiRxWrapper(configRepository, authApiClient, context, schedulerProvider, buildFlavor);
  }
}
