/*
 * Supplies a ContextBound built by WorkerModule.provideContextBound from a Context. The Context
 * provider is kept unresolved until get(), and a null result throws NullPointerException.
 */
package com.privoza.delta.inject;

import android.content.Context;

import appcontext.ContextBound;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<ContextBound> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static ContextBound newInstance(Context context) {
    return Preconditions.checkNotNull(WorkerModule.provideContextBound(context));
  }

  @Override
  public ContextBound get() {
    // Resolves the Context provider again on each call, so nothing is cached between calls.
    return newInstance(contextProvider.get());
  }
}
