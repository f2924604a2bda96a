/*
 * Dagger-style factory that builds a VirtuosoAdManager from a context provider and an authority
 * provider. get asks both providers for values and constructs a new manager on every call; this
 * class keeps no instance. The static newInstance lets callers build a manager directly from plain
 * values.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtuosoAdManager_Factory implements Factory<VirtuosoAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  public VirtuosoAdManager_Factory(
      Provider<Context> contextProvider, Provider<String> authorityProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
  }

  @Override
  public VirtuosoAdManager get() {
    return newInstance(contextProvider.get(), authorityProvider.get());
  }

  public static VirtuosoAdManager_Factory create(
      Provider<Context> contextProvider, Provider<String> authorityProvider) {
    return new VirtuosoAdManager_Factory(contextProvider, authorityProvider);
  }

  public static VirtuosoAdManager newInstance(Context context, String authorities) {
    return new VirtuosoAdManager(context, authorities);
  }
}
