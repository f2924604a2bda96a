/*
 * Hands out a new HomeCategoryViewDelegate on each get call, using whatever view model the
 * provider returns at that moment.
 */
package com.privoza.delta.home.foundation.view.fragment;

import app.collection.HomeScreenViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HomeCategoryViewDelegate, built around a HomeScreenViewModel.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeCategoryViewDelegate_Factory implements Factory<HomeCategoryViewDelegate> {
  private final Provider<HomeScreenViewModel> viewModelProvider;

  public HomeCategoryViewDelegate_Factory(Provider<HomeScreenViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public HomeCategoryViewDelegate get() {
    // The provider is consulted on every call, so the delegate shares a view model with others
    // only if the provider returns the same instance.
    return newInstance(viewModelProvider.get());
  }

  public static HomeCategoryViewDelegate_Factory create(
      Provider<HomeScreenViewModel> viewModelProvider) {
    return new HomeCategoryViewDelegate_Factory(viewModelProvider);
  }

  // Builds the delegate directly from a view model the caller already holds.
  public static HomeCategoryViewDelegate newInstance(HomeScreenViewModel viewModel) {
    return new HomeCategoryViewDelegate(viewModel);
  }
}
