/*
 * Static helpers assign Lazy handles into three fields of a MainActivityBase2. Each one only
 * stores the reference, so nothing is resolved, and calling it again overwrites the previous
 * handle.
 */
package com.privoza.delta.main;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class MainMembersInjector implements MembersInjector<MainActivityBase2> {
  public static void injectOptionalProvider(MainActivityBase2 instance, Lazy optionalProvider) {
    instance.optionalProvider = optionalProvider;
  }

  public static void injectDependencyProvider(MainActivityBase2 instance, Lazy dependencyProvider) {
    instance.dependencyProvider = dependencyProvider;
  }

  public static void injectCacheProvider(MainActivityBase2 instance, Lazy cacheProvider) {
    instance.cacheProvider = cacheProvider;
  }
}
