/*
 * Supplies the app authority string by calling provideAppAuthority on the held ContextModule each
 * time get runs. checkNotNullFromProvides throws a NullPointerException if that method returns
 * null, so callers never receive a null authority.
 */
package com.briridor.virtuososdk.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ContextModule's authority (@Named("AppAuthority")).
 */
public final class ContextModule_GetAppAuthorityFactory implements Factory<String> {
  private final ContextModule module;

  public ContextModule_GetAppAuthorityFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getAppAuthority(module);
  }

  public static ContextModule_GetAppAuthorityFactory create(ContextModule module) {
    return new ContextModule_GetAppAuthorityFactory(module);
  }

  public static String getAppAuthority(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppAuthority());
  }
}
