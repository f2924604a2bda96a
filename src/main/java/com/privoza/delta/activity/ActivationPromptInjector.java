/*
 * Writes the session store and navigator into ActivationPromptActivity's package-visible fields,
 * using one static method per dependency that does a single field assignment.
 */
package com.privoza.delta.activity;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

import navigation.VideoSessionInteractor;

public abstract class ActivationPromptInjector implements MembersInjector {
  public static void injectSessionStore(ActivationPromptActivity instance, ConfigRepository sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectNavigator(ActivationPromptActivity instance, VideoSessionInteractor navigator) {
    instance.navigator = navigator;
  }
}
