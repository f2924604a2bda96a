/*
 * Makes ExploreDropDownDisplayTitleGenerator objects, which need no dependencies. create hands out
 * one shared factory held in a nested class, while get and newInstance each call the generator's
 * no-argument constructor.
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
public final class ExploreDropDownDisplayTitleGenerator_Factory implements Factory<ExploreDropDownDisplayTitleGenerator> {
  @Override
  public ExploreDropDownDisplayTitleGenerator get() {
    return newInstance();
  }

  public static ExploreDropDownDisplayTitleGenerator_Factory create() {
    // The JVM initializes InstanceHolder the first time this line runs, so the shared factory is
    // created lazily and only once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static ExploreDropDownDisplayTitleGenerator newInstance() {
    return new ExploreDropDownDisplayTitleGenerator();
  }

  private static final class InstanceHolder {
    private static final ExploreDropDownDisplayTitleGenerator_Factory INSTANCE = new ExploreDropDownDisplayTitleGenerator_Factory();
  }
}
