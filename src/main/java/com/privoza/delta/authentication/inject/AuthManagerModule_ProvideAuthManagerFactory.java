/*
 * Supplies AuthManager by calling the static AuthManagerModule.provideAuthManager directly, with
 * checkNotNullFromProvides turning a null result into an exception. create() returns one stateless
 * instance held by the lazily loaded InstanceHolder. Every get() calls the module method again, so
 * this class does no caching of its own.
 */
package com.privoza.delta.authentication.inject;

import com.privoza.delta.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthManagerModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  @Override
  public AuthManager get() {
    return provideAuthManager();
  }

  public static AuthManagerModule_ProvideAuthManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthManager provideAuthManager() {
    return Preconditions.checkNotNullFromProvides(AuthManagerModule.provideAuthManager());
  }

  private static final class InstanceHolder {
    private static final AuthManagerModule_ProvideAuthManagerFactory INSTANCE = new AuthManagerModule_ProvideAuthManagerFactory();
  }
}
