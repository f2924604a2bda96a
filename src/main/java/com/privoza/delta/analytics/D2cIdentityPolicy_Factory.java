/*
 * Dagger factory for D2cIdentityPolicy; its scope and qualifier metadata are empty. It holds five
 * providers: the front door plugin, config manager, D2C screen repository, Segment wrapper and app
 * launch interactor. get asks each one for a value and passes them to the constructor in that
 * order. create wraps the providers in a new factory, and newInstance builds the policy from
 * instances the caller already has.
 */
package com.privoza.delta.analytics;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.D2CScreenRepository;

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
public final class D2cIdentityPolicy_Factory implements Factory<D2cIdentityPolicy> {
  // The providers are kept rather than their values, so each get call takes fresh values from
  // them.
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  public D2cIdentityPolicy_Factory(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
  }

  @Override
  public D2cIdentityPolicy get() {
    // Every dependency is resolved eagerly here, before the policy is constructed; none of them is
    // wrapped lazily.
    return newInstance(frontDoorPluginProvider.get(), dcgConfigManagerProvider.get(), d2CScreenRepositoryProvider.get(), segmentWrapperProvider.get(), appLaunchInteractorProvider.get());
  }

  public static D2cIdentityPolicy_Factory create(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    // Static entry point that the component uses to build this factory from its providers.
    return new D2cIdentityPolicy_Factory(frontDoorPluginProvider, dcgConfigManagerProvider, d2CScreenRepositoryProvider, segmentWrapperProvider, appLaunchInteractorProvider);
  }

  public static D2cIdentityPolicy newInstance(FrontDoorPlugin frontDoorPlugin,
      DcgConfigManager dcgConfigManager, D2CScreenRepository d2CScreenRepository,
      SegmentWrapper segmentWrapper, AppLaunchInteractor appLaunchInteractor) {
    // Direct constructor call; the arguments must follow the constructor's order.
    return new D2cIdentityPolicy(frontDoorPlugin, dcgConfigManager, d2CScreenRepository, segmentWrapper, appLaunchInteractor);
  }
}
