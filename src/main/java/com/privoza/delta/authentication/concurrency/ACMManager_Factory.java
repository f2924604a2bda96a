/*
 * Dagger factory for ACMManager. get() takes an AuthManager from the injected provider and
 * constructs a new ACMManager with it; keeping one instance under ApplicationScope is left to the
 * component that uses this factory.
 */
package com.privoza.delta.authentication.concurrency;

import com.privoza.delta.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ACMManager_Factory implements Factory<ACMManager> {
  private final Provider<AuthManager> authManagerProvider;

  public ACMManager_Factory(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ACMManager get() {
    // Each call constructs a fresh ACMManager.
    return newInstance(authManagerProvider.get());
  }

  public static ACMManager_Factory create(Provider<AuthManager> authManagerProvider) {
    return new ACMManager_Factory(authManagerProvider);
  }

  // Static construction path that Dagger can call when it already holds an AuthManager.
  public static ACMManager newInstance(AuthManager authManager) {
    return new ACMManager(authManager);
  }
}
