package com.privoza.delta.activity;

import dagger.MembersInjector;

import app.network3.ProfileManager;

import app.tracking3.ProfileActivationTracker;

/**
 * Dagger-style field setters for SignUpActivity. They run during onCreate, before any fragment is
 * shown.
 */
public abstract class SignUpActivityInjector implements MembersInjector {
  public static void injectAccountTracker(SignUpActivity instance,
      ProfileActivationTracker accountTracker) {
    instance.accountTracker = accountTracker;
  }

  public static void injectAuthState(SignUpActivity instance, ProfileManager authState) {
    instance.authState = authState;
  }
}
