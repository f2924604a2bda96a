/*
 * Supplies the Application for Dagger by passing a Context to ContextModule.providesApplication.
 * The factory holds the module instance plus a Context provider. get resolves the Context first
 * and then calls the module, so the Application it returns depends on whichever Context binding
 * that provider serves.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ContextModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  private final Provider<Context> contextProvider;

  public ContextModule_ProvidesApplicationFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    return providesApplication(module, contextProvider.get());
  }

  public static ContextModule_ProvidesApplicationFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextModule_ProvidesApplicationFactory(module, contextProvider);
  }

  public static Application providesApplication(ContextModule instance, Context context) {
    // Null from the module becomes an exception here, so consumers never see a null Application.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication(context));
  }
}
