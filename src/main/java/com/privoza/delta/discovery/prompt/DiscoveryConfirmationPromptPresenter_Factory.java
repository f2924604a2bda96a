/*
 * Builds DiscoveryConfirmationPromptPresenter objects for Dagger from six providers: the hosting
 * fragment, its view model, the login success type, string and scheduler providers, and an event
 * handler. The constructor only stores the providers. They are resolved when get is called, and
 * their values are passed to newInstance, which calls the presenter's constructor in the same
 * argument order.
 */
package com.privoza.delta.discovery.prompt;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.discovery.DiscoveryLoginSuccessType;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryConfirmationPromptPresenter_Factory implements Factory<DiscoveryConfirmationPromptPresenter> {
  /**
   * Providers are held rather than values, so each get receives whatever instance each provider's
   * scope yields, whether shared or new.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider;

  private final Provider<DiscoveryLoginSuccessType> discoveryLoginSuccessTypeProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider;

  public DiscoveryConfirmationPromptPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider,
      Provider<DiscoveryLoginSuccessType> discoveryLoginSuccessTypeProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.discoveryLoginSuccessTypeProvider = discoveryLoginSuccessTypeProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public DiscoveryConfirmationPromptPresenter get() {
    // Each call resolves all six providers again and builds a new presenter, because this factory
    // caches no instance.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), discoveryLoginSuccessTypeProvider.get(), stringProvider.get(), schedulerProvider.get(), eventHandlerProvider.get());
  }

  /**
   * create only wraps the providers; nothing is resolved until get runs.
   */
  public static DiscoveryConfirmationPromptPresenter_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider,
      Provider<DiscoveryLoginSuccessType> discoveryLoginSuccessTypeProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider) {
    return new DiscoveryConfirmationPromptPresenter_Factory(fragmentProvider, viewModelProvider, discoveryLoginSuccessTypeProvider, stringProvider, schedulerProvider, eventHandlerProvider);
  }

  /**
   * Lets callers that already hold the six values build a presenter without going through
   * providers.
   */
  public static DiscoveryConfirmationPromptPresenter newInstance(Fragment fragment,
      DiscoveryConfirmationPromptViewModel viewModel,
      DiscoveryLoginSuccessType discoveryLoginSuccessType, StringProvider stringProvider,
      SchedulerProvider schedulerProvider,
      DiscoveryConfirmationPromptEventHandler eventHandler) {
    return new DiscoveryConfirmationPromptPresenter(fragment, viewModel, discoveryLoginSuccessType, stringProvider, schedulerProvider, eventHandler);
  }
}
