/*
 * Creates DiscoveryLoginPromptViewModel instances from five providers covering login status,
 * profile account, user state, the FrontDoorPlugin and DcgConfigRepository. Construction only
 * stores the providers. Each get() resolves all five at that moment and passes them through
 * newInstance to the view model constructor. No dependency is fetched early, and none is reused
 * across calls.
 */
package com.privoza.delta.discovery.prompt;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * FragmentScope is carried only as metadata. This class holds no built view model, so two get()
 * calls return two separate objects.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryLoginPromptViewModel_Factory implements Factory<DiscoveryLoginPromptViewModel> {
  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public DiscoveryLoginPromptViewModel_Factory(
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    // Stored without validation, so a null provider fails only when get() dereferences it.
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public DiscoveryLoginPromptViewModel get() {
    // Providers are called in argument order, left to right. If any of them throws, the later ones
    // are not called and the exception reaches the caller with no view model built.
    return newInstance(discoveryLoginStatusInteractorProvider.get(), profileAccountInteractorProvider.get(), userStateInteractorProvider.get(), frontDoorPluginProvider.get(), dcgConfigRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static DiscoveryLoginPromptViewModel_Factory create(
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new DiscoveryLoginPromptViewModel_Factory(discoveryLoginStatusInteractorProvider, profileAccountInteractorProvider, userStateInteractorProvider, frontDoorPluginProvider, dcgConfigRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the resolved dependencies. The
   * argument order mirrors the view model constructor.
   */
  public static DiscoveryLoginPromptViewModel newInstance(
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor,
      ProfileAccountInteractor profileAccountInteractor, UserStateInteractor userStateInteractor,
      FrontDoorPlugin frontDoorPlugin, DcgConfigRepository dcgConfigRepository) {
    return new DiscoveryLoginPromptViewModel(discoveryLoginStatusInteractor, profileAccountInteractor, userStateInteractor, frontDoorPlugin, dcgConfigRepository);
  }
}
