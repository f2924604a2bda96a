/*
 * Supplies a PlayabilityNavigationVisitor from ModelAdaptationModule's static provider method,
 * given providers for the application and the profile account interactor. The factory stores only
 * the two providers and resolves both on every get. The component wraps the instance from create
 * in SingleCheck, so in that use get runs once.
 */
package com.privoza.delta.modeladaptation.inject;

import android.app.Application;

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelAdaptationModule_ProvidePlayabilityNavigationVisitorFactory implements Factory<PlayabilityNavigationVisitor> {
  private final Provider<Application> contextProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  public ModelAdaptationModule_ProvidePlayabilityNavigationVisitorFactory(
      Provider<Application> contextProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider) {
    this.contextProvider = contextProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public PlayabilityNavigationVisitor get() {
    // Arguments are evaluated left to right, so the application is fetched first and a failure
    // there skips the interactor lookup.
    return providePlayabilityNavigationVisitor(contextProvider.get(), profileInteractorProvider.get());
  }

  public static ModelAdaptationModule_ProvidePlayabilityNavigationVisitorFactory create(
      Provider<Application> contextProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider) {
    return new ModelAdaptationModule_ProvidePlayabilityNavigationVisitorFactory(contextProvider, profileInteractorProvider);
  }

  public static PlayabilityNavigationVisitor providePlayabilityNavigationVisitor(Application context,
      ProfileAccountInteractor profileInteractor) {
    // The null check turns a null from the module method into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(ModelAdaptationModule.providePlayabilityNavigationVisitor(context, profileInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
