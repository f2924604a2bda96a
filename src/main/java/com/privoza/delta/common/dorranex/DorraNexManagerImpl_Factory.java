/*
 * Builds DorraNexManagerImpl objects for Dagger: get() takes a Context from the held provider on
 * each call and hands it to newInstance, which calls the constructor. The qualifier metadata marks
 * that Context as the one bound under the ApplicationContext qualifier.
 */
package com.privoza.delta.common.dorranex;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DorraNexManagerImpl_Factory implements Factory<DorraNexManagerImpl> {
  /**
   * Read on every get(), so this factory caches no Context of its own.
   */
  private final Provider<Context> contextProvider;

  public DorraNexManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DorraNexManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DorraNexManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new DorraNexManagerImpl_Factory(contextProvider);
  }

  /**
   * Lets code that already holds a Context skip the Provider.
   */
  public static DorraNexManagerImpl newInstance(Context context) {
    return new DorraNexManagerImpl(context);
  }
}
