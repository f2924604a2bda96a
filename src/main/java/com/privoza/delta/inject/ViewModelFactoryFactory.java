package com.privoza.delta.inject;

import java.util.Map;

import viewmodelfactory.ViewModelProviderFactory;

import difactory.Factory;
import difactory.ProvisionChecks;

import diprovider.Provider2;

/**
 * Builds a ViewModelProviderFactory from a raw Map of view models. Because the map is raw, its key
 * and value types are not checked here.
 */
public final class ViewModelFactoryFactory implements Factory<ViewModelProviderFactory> {
  private final Provider2<Map> viewModelsProvider;

  public ViewModelFactoryFactory(Provider2<Map> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static ViewModelFactoryFactory create(Provider2<Map> viewModelsProvider) {
    return new ViewModelFactoryFactory(viewModelsProvider);
  }

  public static ViewModelProviderFactory newInstance(Map viewModels) {
    // A null from the module fails right here.
    return ProvisionChecks.checkNotNull(WorkerModule.provideViewModelProviderFactory(viewModels));
  }

  @Override
  public ViewModelProviderFactory get() {
    return newInstance(viewModelsProvider.get());
  }
}
