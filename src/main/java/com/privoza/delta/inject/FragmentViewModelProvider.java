/*
 * Delegates to CoroutineScopeModule.viewModels.fragmentViewModel for a HelpEmailShareLauncher and
 * throws NullPointerException if that call returns null.
 */
package com.privoza.delta.inject;

import app.help2.HelpEmailShareLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FragmentViewModelProvider implements Factory<androidx.lifecycle.t_2> {
  public static androidx.lifecycle.t_2 provideViewModel(HelpEmailShareLauncher fragment) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.viewModels.fragmentViewModel(fragment));
  }
}
