package com.privoza.delta.inject;

import android.app.Application;

import buildinfo.BuildConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The provider is a raw Provider and is passed straight through without being resolved here; a
 * null result is rejected.
 */
public abstract class ActivityLifecycleCallbacksFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  public static Application.ActivityLifecycleCallbacks provideActivityLifecycleCallbacks(
      Provider powerManagerProvider, BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNull(ApplicationLifecycleModule.Companion.provideActivityLifecycleCallbacks(powerManagerProvider, buildConfigProvider));
  }
}
