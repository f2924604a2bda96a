/*
 * Supplies AccessibilityHelperImpl instances to Dagger by pulling an application Context from the
 * injected provider and passing it to the constructor. Each get() call builds a new helper, since
 * nothing here caches one.
 */
package com.privoza.delta.common.accessibility;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessibilityHelperImpl_Factory implements Factory<AccessibilityHelperImpl> {
  private final Provider<Context> contextProvider;

  public AccessibilityHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityHelperImpl get() {
    // The provider is asked for a Context only here, on each get(), and never when the factory
    // itself is built.
    return newInstance(contextProvider.get());
  }

  public static AccessibilityHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new AccessibilityHelperImpl_Factory(contextProvider);
  }

  public static AccessibilityHelperImpl newInstance(Context context) {
    return new AccessibilityHelperImpl(context);
  }
}
