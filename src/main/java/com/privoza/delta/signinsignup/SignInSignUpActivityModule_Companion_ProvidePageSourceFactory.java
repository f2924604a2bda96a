/*
 * Dagger factory that derives a PageSource from the host AppCompatActivity through the companion
 * module method, reading the activity from its provider on every get.
 */
package com.privoza.delta.signinsignup;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.analytics.model.PageSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityModule_Companion_ProvidePageSourceFactory implements Factory<PageSource> {
  private final Provider<AppCompatActivity> activityProvider;

  public SignInSignUpActivityModule_Companion_ProvidePageSourceFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PageSource get() {
    return providePageSource(activityProvider.get());
  }

  public static SignInSignUpActivityModule_Companion_ProvidePageSourceFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new SignInSignUpActivityModule_Companion_ProvidePageSourceFactory(activityProvider);
  }

  public static PageSource providePageSource(AppCompatActivity activity) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whatever injects the PageSource.
    return Preconditions.checkNotNullFromProvides(SignInSignUpActivityModule.Companion.providePageSource(activity));
  }
}
