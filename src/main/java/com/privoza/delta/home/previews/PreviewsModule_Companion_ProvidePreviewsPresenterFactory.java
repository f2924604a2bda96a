/*
 * Exposes a PreviewsPresenter to a Dagger graph as a LifecycleObserver: get() resolves the
 * presenter from its provider and passes it through
 * PreviewsModule.Companion.providePreviewsPresenter, whose result is returned under the observer
 * type.
 */
package com.privoza.delta.home.previews;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewsModule_Companion_ProvidePreviewsPresenterFactory implements Factory<LifecycleObserver> {
  private final Provider<PreviewsPresenter> presenterProvider;

  public PreviewsModule_Companion_ProvidePreviewsPresenterFactory(
      Provider<PreviewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return providePreviewsPresenter(presenterProvider.get());
  }

  public static PreviewsModule_Companion_ProvidePreviewsPresenterFactory create(
      Provider<PreviewsPresenter> presenterProvider) {
    return new PreviewsModule_Companion_ProvidePreviewsPresenterFactory(presenterProvider);
  }

  /**
   * When reached through get(), the presenter is resolved before this call, so a failure while
   * building it surfaces from presenterProvider.get() rather than here; a null module result
   * throws.
   */
  public static LifecycleObserver providePreviewsPresenter(PreviewsPresenter presenter) {
    return Preconditions.checkNotNull(PreviewsModule.Companion.providePreviewsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
