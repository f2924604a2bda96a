/*
 * Builds the previews presenter, exposed only as a LifecycleObserver under the ForFragment
 * qualifier, from a PreviewsViewDelegate taken from its provider. The delegate type is what
 * PreviewsViewDelegate_Factory produces, so this factory sits at the end of the chain that runs
 * from the view model factory through the view model and delegate to the presenter.
 */
package com.privoza.delta.home.previews;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewsModule_ProvidePreviewsPresenterFactory implements Factory<LifecycleObserver> {
  private final PreviewsModule module;

  private final Provider<PreviewsViewDelegate> previewsViewDelegateProvider;

  public PreviewsModule_ProvidePreviewsPresenterFactory(PreviewsModule module,
      Provider<PreviewsViewDelegate> previewsViewDelegateProvider) {
    this.module = module;
    this.previewsViewDelegateProvider = previewsViewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is resolved on every call; this class keeps no presenter, so any reuse must
    // come from the module or the component.
    return providePreviewsPresenter(module, previewsViewDelegateProvider.get());
  }

  public static PreviewsModule_ProvidePreviewsPresenterFactory create(PreviewsModule module,
      Provider<PreviewsViewDelegate> previewsViewDelegateProvider) {
    return new PreviewsModule_ProvidePreviewsPresenterFactory(module, previewsViewDelegateProvider);
  }

  public static LifecycleObserver providePreviewsPresenter(PreviewsModule instance,
      PreviewsViewDelegate previewsViewDelegate) {
    // A null presenter from the module makes checkNotNullFromProvides throw a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewsPresenter(previewsViewDelegate));
  }
}
