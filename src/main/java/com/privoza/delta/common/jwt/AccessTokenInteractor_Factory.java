/*
 * Builds an AccessTokenInteractor from a starting JwtAccessToken. get takes the token from
 * initialStateProvider and passes it to newInstance, which calls the constructor directly. The
 * InitialState qualifier recorded above tags the token binding this factory depends on. The
 * ApplicationScope tags the interactor itself.
 */
package com.privoza.delta.common.jwt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessTokenInteractor_Factory implements Factory<AccessTokenInteractor> {
  private final Provider<JwtAccessToken> initialStateProvider;

  public AccessTokenInteractor_Factory(Provider<JwtAccessToken> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public AccessTokenInteractor get() {
    // The token is read on every get, so each new interactor starts from whatever the provider
    // returns at that moment.
    return newInstance(initialStateProvider.get());
  }

  public static AccessTokenInteractor_Factory create(Provider<JwtAccessToken> initialStateProvider) {
    return new AccessTokenInteractor_Factory(initialStateProvider);
  }

  public static AccessTokenInteractor newInstance(JwtAccessToken initialState) {
    // Plain constructor call with no null check, unlike the provides-method factories; a null
    // token reaches the constructor unchanged.
    return new AccessTokenInteractor(initialState);
  }
}
