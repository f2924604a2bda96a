package com.privoza.delta.inject;

import android.content.Context;

import appcontext.ContextBound;

import difactory.Factory;
import difactory.ProvisionChecks;

import diprovider.Provider2;

/**
 * Every get() builds a ContextBound from the context the provider supplies at that moment.
 */
public final class ContextBoundFactory implements Factory<ContextBound> {
  private final Provider2<Context> contextProvider;

  public ContextBoundFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider2<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static ContextBound newInstance(Context context) {
    // Rejects a null ContextBound from the module.
    return ProvisionChecks.checkNotNull(WorkerModule.provideContextBound(context));
  }

  @Override
  public ContextBound get() {
    return newInstance(contextProvider.get());
  }
}
