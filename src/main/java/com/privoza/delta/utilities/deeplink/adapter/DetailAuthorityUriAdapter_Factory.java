/*
 * Produces DetailAuthorityUriAdapter objects, which need no dependencies. Every create() call
 * shares a single factory instance.
 */
package com.privoza.delta.utilities.deeplink.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailAuthorityUriAdapter_Factory implements Factory<DetailAuthorityUriAdapter> {
  @Override
  public DetailAuthorityUriAdapter get() {
    return newInstance();
  }

  /**
   * Hands out the shared factory instead of allocating one, which works because the factory holds
   * no state.
   */
  public static DetailAuthorityUriAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailAuthorityUriAdapter newInstance() {
    return new DetailAuthorityUriAdapter();
  }

  /**
   * The JVM initializes this nested class only when create() first reads INSTANCE, so the factory
   * is made lazily and at most once.
   */
  private static final class InstanceHolder {
    private static final DetailAuthorityUriAdapter_Factory INSTANCE = new DetailAuthorityUriAdapter_Factory();
  }
}
