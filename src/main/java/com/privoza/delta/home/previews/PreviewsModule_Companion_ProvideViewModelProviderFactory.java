/*
 * Builds a ViewModelProvider from an activity and a ViewModelProvider.Factory: get() resolves the
 * activity first, then the factory, passes both to
 * PreviewsModule.Companion.provideViewModelProvider and rejects a null result.
 */
package com.privoza.delta.home.previews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewsModule_Companion_ProvideViewModelProviderFactory implements Factory<ViewModelProvider> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public PreviewsModule_Companion_ProvideViewModelProviderFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider get() {
    // Nothing is cached, so every call resolves both providers again and asks the module for a new
    // result.
    return provideViewModelProvider(activityProvider.get(), factoryProvider.get());
  }

  public static PreviewsModule_Companion_ProvideViewModelProviderFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PreviewsModule_Companion_ProvideViewModelProviderFactory(activityProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold both the activity and the factory; get() routes
   * through it, so both paths share the same null check and NullPointerException message.
   */
  public static ViewModelProvider provideViewModelProvider(AppCompatActivity activity,
      ViewModelProvider.Factory factory) {
    return Preconditions.checkNotNull(PreviewsModule.Companion.provideViewModelProvider(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
