/*
 * The static method hands a ZennonexInitializer to CoroutineScopeModule.viewModels.eventViewModel;
 * a null result throws NullPointerException.
 */
package com.privoza.delta.inject;

import app.zennonex.ZennonexInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventViewModelProvider implements Factory<androidx.lifecycle.t_2> {
  public static androidx.lifecycle.t_2 provideViewModel(ZennonexInitializer app) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.viewModels.eventViewModel(app));
  }
}
