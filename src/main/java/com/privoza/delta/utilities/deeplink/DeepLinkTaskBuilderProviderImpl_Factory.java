/*
 * Creates DeepLinkTaskBuilderProviderImpl objects from a Context. The Context is read from the
 * stored provider on every get() and passed through newInstance().
 */
package com.privoza.delta.utilities.deeplink;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata means the Context injected here is the one bound under the
 * ApplicationContext qualifier, not an unqualified Context.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DeepLinkTaskBuilderProviderImpl_Factory implements Factory<DeepLinkTaskBuilderProviderImpl> {
  private final Provider<Context> contextProvider;

  public DeepLinkTaskBuilderProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new instance on each call, because this factory caches neither the Context nor the
   * result.
   */
  @Override
  public DeepLinkTaskBuilderProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DeepLinkTaskBuilderProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new DeepLinkTaskBuilderProviderImpl_Factory(contextProvider);
  }

  public static DeepLinkTaskBuilderProviderImpl newInstance(Context context) {
    return new DeepLinkTaskBuilderProviderImpl(context);
  }
}
