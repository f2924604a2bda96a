/*
 * Writes the profile event handler and profile manager into SignUpActivity's package-visible
 * fields, which are read from onCreate onward for tracking and the back-press login check.
 */
package com.privoza.delta.activity;

import dagger.MembersInjector;

import com.privoza.delta.network.ProfileManager;

import com.privoza.delta.eventhandler.ProfileEventHandler;

public abstract class SignUpActivityInjector implements MembersInjector {
  public static void injectAccountTracker(SignUpActivity instance,
      ProfileEventHandler accountTracker) {
    instance.accountTracker = accountTracker;
  }

  public static void injectAuthState(SignUpActivity instance, ProfileManager authState) {
    instance.authState = authState;
  }
}
