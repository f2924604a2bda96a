/*
 * Builds a PlayabilityNavigationVisitor by pulling an application and a profile account interactor
 * from two providers and handing them to
 * ModelAdaptationModule.Companion.providePlayabilityNavigationVisitor. The constructor and create
 * only store the providers. Each get call fetches both values afresh and calls the module method,
 * so this factory caches nothing itself.
 */
package com.privoza.delta.modeladaptation.inject;

import android.app.Application;

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelAdaptationModule_Companion_ProvidePlayabilityNavigationVisitorFactory implements Factory<PlayabilityNavigationVisitor> {
  private final Provider<Application> contextProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  public ModelAdaptationModule_Companion_ProvidePlayabilityNavigationVisitorFactory(
      Provider<Application> contextProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider) {
    this.contextProvider = contextProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public PlayabilityNavigationVisitor get() {
    return providePlayabilityNavigationVisitor(contextProvider.get(), profileInteractorProvider.get());
  }

  public static ModelAdaptationModule_Companion_ProvidePlayabilityNavigationVisitorFactory create(
      Provider<Application> contextProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider) {
    return new ModelAdaptationModule_Companion_ProvidePlayabilityNavigationVisitorFactory(contextProvider, profileInteractorProvider);
  }

  public static PlayabilityNavigationVisitor providePlayabilityNavigationVisitor(Application context,
      ProfileAccountInteractor profileInteractor) {
    // A null from the module method throws NullPointerException with this message, so callers
    // never receive a null visitor.
    return Preconditions.checkNotNull(ModelAdaptationModule.Companion.providePlayabilityNavigationVisitor(context, profileInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
