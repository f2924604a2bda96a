/*
 * Dagger factory that builds a ParsingServiceManager from a provided application Context. get
 * takes a Context from the provider on each call and hands it to the constructor, with create and
 * newInstance as static shortcuts.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParsingServiceManager_Factory implements Factory<ParsingServiceManager> {
  private final Provider<Context> contextProvider;

  public ParsingServiceManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParsingServiceManager get() {
    return newInstance(contextProvider.get());
  }

  public static ParsingServiceManager_Factory create(Provider<Context> contextProvider) {
    return new ParsingServiceManager_Factory(contextProvider);
  }

  public static ParsingServiceManager newInstance(Context context) {
    return new ParsingServiceManager(context);
  }
}
