/*
 * Dagger factory that builds an InternalAdsParserManager from a provided application Context. get
 * asks the provider for a Context on each call and passes it to the constructor, while create and
 * newInstance are static entry points.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalAdsParserManager_Factory implements Factory<InternalAdsParserManager> {
  private final Provider<Context> contextProvider;

  public InternalAdsParserManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternalAdsParserManager get() {
    return newInstance(contextProvider.get());
  }

  public static InternalAdsParserManager_Factory create(Provider<Context> contextProvider) {
    return new InternalAdsParserManager_Factory(contextProvider);
  }

  public static InternalAdsParserManager newInstance(Context context) {
    return new InternalAdsParserManager(context);
  }
}
