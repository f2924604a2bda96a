/*
 * Supplies ComscoreCoreImpl objects to Dagger. It has no dependencies, so it holds no providers
 * and one shared factory instance serves all callers, while each get() still builds a new
 * ComscoreCoreImpl.
 */
package com.privoza.delta.analytics.metrics.comscore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ComscoreCoreImpl_Factory implements Factory<ComscoreCoreImpl> {
  @Override
  public ComscoreCoreImpl get() {
    return newInstance();
  }

  public static ComscoreCoreImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComscoreCoreImpl newInstance() {
    return new ComscoreCoreImpl();
  }

  /**
   * The nested holder delays creating the single factory until create() first reads it, and the
   * JVM runs that initialization once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ComscoreCoreImpl_Factory INSTANCE = new ComscoreCoreImpl_Factory();
  }
}
