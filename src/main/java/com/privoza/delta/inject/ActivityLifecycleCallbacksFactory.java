package com.privoza.delta.inject;

import android.app.Application;

import buildinfo.BuildConfigProvider;

import difactory.Factory;
import difactory.ProvisionChecks;

import diprovider.Provider2;

/**
 * The provider is a raw Provider2 and is passed straight through without being resolved here; a
 * null result is rejected.
 */
public abstract class ActivityLifecycleCallbacksFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  public static Application.ActivityLifecycleCallbacks provideActivityLifecycleCallbacks(
      Provider2 powerManagerProvider, BuildConfigProvider buildConfigProvider) {
    return ProvisionChecks.checkNotNull(ApplicationLifecycleModule.Companion.provideActivityLifecycleCallbacks(powerManagerProvider, buildConfigProvider));
  }
}
