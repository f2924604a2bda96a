/*
 * Builds DiscoveryConfirmationPromptViewDelegate instances for dependency injection by holding one
 * Provider for each constructor argument. The constructor and create only store the six providers,
 * and nothing is resolved until get() runs. get() then pulls one value from each provider and
 * hands them to newInstance, which calls the delegate constructor. Callers that already hold the
 * values can call newInstance directly and skip the providers.
 */
package com.privoza.delta.discovery.prompt;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The fragment scope is recorded here only as a string for the injection framework. get() keeps no
 * instance, so every call builds a new delegate, and any reuse within the scope has to come from
 * whoever holds this factory.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryConfirmationPromptViewDelegate_Factory implements Factory<DiscoveryConfirmationPromptViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  /**
   * Despite its name, this field holds the Provider of the StringProvider, not the StringProvider
   * itself. schedulerProvider below follows the same pattern.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider;

  public DiscoveryConfirmationPromptViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider) {
    // No null checks happen here. A null provider is stored as it is and only fails with a
    // NullPointerException when get() calls it.
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public DiscoveryConfirmationPromptViewDelegate get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order,
    // fragment first and event handler last. If one of them throws, the later ones are never
    // called and no delegate is created.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), discoveryLoginStatusInteractorProvider.get(), stringProvider.get(), schedulerProvider.get(), eventHandlerProvider.get());
  }

  public static DiscoveryConfirmationPromptViewDelegate_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider) {
    return new DiscoveryConfirmationPromptViewDelegate_Factory(fragmentProvider, viewModelProvider, discoveryLoginStatusInteractorProvider, stringProvider, schedulerProvider, eventHandlerProvider);
  }

  public static DiscoveryConfirmationPromptViewDelegate newInstance(Fragment fragment,
      DiscoveryConfirmationPromptViewModel viewModel,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, StringProvider stringProvider,
      SchedulerProvider schedulerProvider,
      DiscoveryConfirmationPromptEventHandler eventHandler) {
    return new DiscoveryConfirmationPromptViewDelegate(fragment, viewModel, discoveryLoginStatusInteractor, stringProvider, schedulerProvider, eventHandler);
  }
}
