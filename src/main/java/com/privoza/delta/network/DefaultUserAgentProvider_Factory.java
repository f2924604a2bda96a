/*
 * Supplies DefaultUserAgentProvider instances to the dependency graph. The qualifier metadata
 * marks the injected Context as the application context. Every get call reads the stored Provider
 * and passes the Context it returns to newInstance, which builds a new provider each time with no
 * caching.
 */
package com.privoza.delta.network;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DefaultUserAgentProvider_Factory implements Factory<DefaultUserAgentProvider> {
  private final Provider<Context> contextProvider;

  public DefaultUserAgentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultUserAgentProvider get() {
    // The Context is fetched from its provider on each call rather than captured when the factory
    // is built.
    return newInstance(contextProvider.get());
  }

  public static DefaultUserAgentProvider_Factory create(Provider<Context> contextProvider) {
    return new DefaultUserAgentProvider_Factory(contextProvider);
  }

  public static DefaultUserAgentProvider newInstance(Context context) {
    return new DefaultUserAgentProvider(context);
  }
}
