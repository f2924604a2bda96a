/*
 * Builds a t_2 for a SessionIdInitializer through CoroutineScopeModule.viewModels; a null result
 * throws NullPointerException.
 */
package com.privoza.delta.inject;

import app.startup3.SessionIdInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GuideViewModelProvider implements Factory<androidx.lifecycle.t_2> {
  public static androidx.lifecycle.t_2 provideViewModel(SessionIdInitializer app) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.viewModels.guideViewModel(app));
  }
}
