/*
 * Builds DiscoveryLoginPromptPresenter instances from six injected providers, including the
 * fragment, the login prompt view model and a FrontDoorPlugin. Construction only stores the
 * providers. get() resolves all six and forwards them through newInstance in the order the
 * presenter constructor expects. create is a static equivalent of the constructor, and newInstance
 * builds a presenter straight from values that are already resolved.
 */
package com.privoza.delta.discovery.prompt;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryLoginPromptPresenter_Factory implements Factory<DiscoveryLoginPromptPresenter> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryLoginPromptViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DiscoveryLoginPromptEventHandler> eventHandlerProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public DiscoveryLoginPromptPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryLoginPromptViewModel> viewModelProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscoveryLoginPromptEventHandler> eventHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    // Providers are stored without checks, so a null one surfaces only as a NullPointerException
    // on the first get().
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public DiscoveryLoginPromptPresenter get() {
    // Returns a new presenter on every call. The providers are queried left to right, from
    // fragment to FrontDoorPlugin, and an exception from any of them stops the build before the
    // presenter constructor runs.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), stringProvider.get(), schedulerProvider.get(), eventHandlerProvider.get(), frontDoorPluginProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It adds no checks or
   * caching.
   */
  public static DiscoveryLoginPromptPresenter_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<DiscoveryLoginPromptViewModel> viewModelProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscoveryLoginPromptEventHandler> eventHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new DiscoveryLoginPromptPresenter_Factory(fragmentProvider, viewModelProvider, stringProvider, schedulerProvider, eventHandlerProvider, frontDoorPluginProvider);
  }

  /**
   * Lets callers build a presenter from values they already hold, without going through providers.
   */
  public static DiscoveryLoginPromptPresenter newInstance(Fragment fragment,
      DiscoveryLoginPromptViewModel viewModel, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, DiscoveryLoginPromptEventHandler eventHandler,
      FrontDoorPlugin frontDoorPlugin) {
    return new DiscoveryLoginPromptPresenter(fragment, viewModel, stringProvider, schedulerProvider, eventHandler, frontDoorPlugin);
  }
}
