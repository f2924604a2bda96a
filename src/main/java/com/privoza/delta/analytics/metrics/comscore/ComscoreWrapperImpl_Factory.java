/*
 * Supplies ComscoreWrapperImpl objects to Dagger from a CcpaRepository, a FrontDoorPlugin and a
 * ComscoreCore. ScopeMetadata names ApplicationScope, so the component wraps this factory to keep
 * one wrapper per application scope. The factory itself still constructs a new object on every
 * get(), and create and newInstance follow the same pattern as the other factories in this
 * package.
 */
package com.privoza.delta.analytics.metrics.comscore;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
public final class ComscoreWrapperImpl_Factory implements Factory<ComscoreWrapperImpl> {
  private final Provider<CcpaRepository> ccpaRepoProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * The field asks for the ComscoreCore interface, so the component decides which core
   * implementation the wrapper receives.
   */
  private final Provider<ComscoreCore> comscoreCoreProvider;

  public ComscoreWrapperImpl_Factory(Provider<CcpaRepository> ccpaRepoProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<ComscoreCore> comscoreCoreProvider) {
    this.ccpaRepoProvider = ccpaRepoProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.comscoreCoreProvider = comscoreCoreProvider;
  }

  @Override
  public ComscoreWrapperImpl get() {
    // Dependencies are resolved in constructor order: CCPA repository, plugin, then core.
    return newInstance(ccpaRepoProvider.get(), frontDoorPluginProvider.get(), comscoreCoreProvider.get());
  }

  public static ComscoreWrapperImpl_Factory create(Provider<CcpaRepository> ccpaRepoProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<ComscoreCore> comscoreCoreProvider) {
    return new ComscoreWrapperImpl_Factory(ccpaRepoProvider, frontDoorPluginProvider, comscoreCoreProvider);
  }

  public static ComscoreWrapperImpl newInstance(CcpaRepository ccpaRepo,
      FrontDoorPlugin frontDoorPlugin, ComscoreCore comscoreCore) {
    return new ComscoreWrapperImpl(ccpaRepo, frontDoorPlugin, comscoreCore);
  }
}
