/*
 * Supplies a t_2 for a RecaptchaInitializer by delegating to CoroutineScopeModule.viewModels,
 * throwing NullPointerException if that returns null.
 */
package com.privoza.delta.inject;

import app.recaptcha.RecaptchaInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DetailViewModelProvider implements Factory<androidx.lifecycle.t_2> {
  public static androidx.lifecycle.t_2 provideViewModel(RecaptchaInitializer fragment) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.viewModels.detailViewModel(fragment));
  }
}
