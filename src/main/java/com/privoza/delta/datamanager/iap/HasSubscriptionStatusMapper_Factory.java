/*
 * Stateless Dagger factory for HasSubscriptionStatusMapper. create returns one shared factory held
 * in a lazily initialised holder class, while get and newInstance construct a fresh mapper on
 * every call.
 */
package com.privoza.delta.datamanager.iap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HasSubscriptionStatusMapper_Factory implements Factory<HasSubscriptionStatusMapper> {
  @Override
  public HasSubscriptionStatusMapper get() {
    return newInstance();
  }

  public static HasSubscriptionStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HasSubscriptionStatusMapper newInstance() {
    return new HasSubscriptionStatusMapper();
  }

  // Holder idiom: the JVM initialises INSTANCE only when create first touches this class, and
  // class initialisation makes that step thread-safe.
  private static final class InstanceHolder {
    private static final HasSubscriptionStatusMapper_Factory INSTANCE = new HasSubscriptionStatusMapper_Factory();
  }
}
