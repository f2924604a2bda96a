/*
 * Exposes the application Context held by a ContextModule as a Dagger factory. The factory keeps
 * the module instance itself because providesApplicationContext is an instance method, and get
 * calls that method on every request.
 */
package com.privoza.delta.common.inject;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ContextModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvidesApplicationContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static ContextModule_ProvidesApplicationContextFactory create(ContextModule module) {
    return new ContextModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(ContextModule instance) {
    // Throws if the module returns null, so consumers never receive a null Context.
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext());
  }
}
