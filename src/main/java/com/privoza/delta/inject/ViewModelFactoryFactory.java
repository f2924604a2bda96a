/*
 * Wraps a raw Map of view models into a ViewModelProviderFactory through
 * WorkerModule.provideViewModelProviderFactory. The Map provider is resolved only in get(), and a
 * null result throws NullPointerException.
 */
package com.privoza.delta.inject;

import java.util.Map;

import viewmodelfactory.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelProviderFactory> {
  private final Provider<Map> viewModelsProvider;

  public ViewModelFactoryFactory(Provider<Map> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static ViewModelFactoryFactory create(Provider<Map> viewModelsProvider) {
    return new ViewModelFactoryFactory(viewModelsProvider);
  }

  public static ViewModelProviderFactory newInstance(Map viewModels) {
    return Preconditions.checkNotNull(WorkerModule.provideViewModelProviderFactory(viewModels));
  }

  @Override
  public ViewModelProviderFactory get() {
    // Asks the provider for the map on every call, so later changes to that binding show up in the
    // next factory built.
    return newInstance(viewModelsProvider.get());
  }
}
