/*
 * Produces SearchDisplayTitleGenerator objects with no dependencies. create returns one shared
 * factory from a nested holder, and both get and newInstance construct a fresh generator on each
 * call.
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
public final class SearchDisplayTitleGenerator_Factory implements Factory<SearchDisplayTitleGenerator> {
  @Override
  public SearchDisplayTitleGenerator get() {
    return newInstance();
  }

  public static SearchDisplayTitleGenerator_Factory create() {
    // Repeated create calls return the identical factory object; only the generators it builds are
    // new each time.
    return InstanceHolder.INSTANCE;
  }

  public static SearchDisplayTitleGenerator newInstance() {
    return new SearchDisplayTitleGenerator();
  }

  private static final class InstanceHolder {
    private static final SearchDisplayTitleGenerator_Factory INSTANCE = new SearchDisplayTitleGenerator_Factory();
  }
}
