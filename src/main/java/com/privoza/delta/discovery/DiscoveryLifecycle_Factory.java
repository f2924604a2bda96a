/*
 * Builds DiscoveryLifecycle objects for Dagger from eight injected providers. The constructor only
 * stores the providers. get() pulls one value from each provider and passes them to newInstance,
 * which calls the DiscoveryLifecycle constructor with them in the same order. create() is the
 * static way to wire the factory, and newInstance() lets callers that already hold all eight
 * dependencies build one directly.
 */
package com.privoza.delta.discovery;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.discovery.server.DiscoveryServer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the application scope for this binding, but nothing in this class caches. Each get()
 * call constructs a fresh DiscoveryLifecycle, so one instance per scope depends on whatever code
 * holds this factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryLifecycle_Factory implements Factory<DiscoveryLifecycle> {
  /**
   * Providers are stored instead of resolved values, which postpones resolving each dependency
   * until get() runs. The eight fields match DiscoveryLifecycle's constructor parameters one to
   * one.
   */
  private final Provider<DiscoveryServer> discoveryServerProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Despite its name, this field is a Provider wrapping a SchedulerProvider, and get() on it
   * yields that SchedulerProvider. stringProvider below works the same way for StringProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * Only assigns fields and calls no provider, so building the factory never triggers creation of
   * a dependency.
   */
  public DiscoveryLifecycle_Factory(Provider<DiscoveryServer> discoveryServerProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<StringProvider> stringProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.discoveryServerProvider = discoveryServerProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public DiscoveryLifecycle get() {
    // Asks each provider exactly once per call, from left to right. If one throws, the later
    // providers are not asked and no DiscoveryLifecycle is built.
    return newInstance(discoveryServerProvider.get(), discoveryLoginStatusInteractorProvider.get(), discoveryFullscreenInteractorProvider.get(), profileRepositoryProvider.get(), authManagerProvider.get(), schedulerProvider.get(), stringProvider.get(), frontDoorPluginProvider.get());
  }

  public static DiscoveryLifecycle_Factory create(
      Provider<DiscoveryServer> discoveryServerProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<StringProvider> stringProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new DiscoveryLifecycle_Factory(discoveryServerProvider, discoveryLoginStatusInteractorProvider, discoveryFullscreenInteractorProvider, profileRepositoryProvider, authManagerProvider, schedulerProvider, stringProvider, frontDoorPluginProvider);
  }

  /**
   * Skips the providers entirely and takes already-resolved dependencies in the same order that
   * get() passes them.
   */
  public static DiscoveryLifecycle newInstance(DiscoveryServer discoveryServer,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor,
      ProfileRepository profileRepository, AuthManager authManager,
      SchedulerProvider schedulerProvider, StringProvider stringProvider,
      FrontDoorPlugin frontDoorPlugin) {
    return new DiscoveryLifecycle(discoveryServer, discoveryLoginStatusInteractor, discoveryFullscreenInteractor, profileRepository, authManager, schedulerProvider, stringProvider, frontDoorPlugin);
  }
}
