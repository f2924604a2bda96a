/*
 * Produces ExploreTabDisplayTitleGenerator objects with no dependencies. create always returns the
 * same factory from a nested holder class, and get delegates to newInstance, which builds a new
 * generator on every call.
 */
package com.privoza.delta.explore.generator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExploreTabDisplayTitleGenerator_Factory implements Factory<ExploreTabDisplayTitleGenerator> {
  @Override
  public ExploreTabDisplayTitleGenerator get() {
    return newInstance();
  }

  public static ExploreTabDisplayTitleGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExploreTabDisplayTitleGenerator newInstance() {
    return new ExploreTabDisplayTitleGenerator();
  }

  // Class initialization of this holder is deferred until create first reads INSTANCE, giving a
  // lazy, thread-safe single factory.
  private static final class InstanceHolder {
    private static final ExploreTabDisplayTitleGenerator_Factory INSTANCE = new ExploreTabDisplayTitleGenerator_Factory();
  }
}
