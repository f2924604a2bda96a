/*
 * Builds a JwtAccessTokenKeyInterceptor around an AccessTokenInteractor. get takes the interactor
 * from its provider and hands it to newInstance, which calls the constructor directly. The
 * Reusable scope recorded above allows a component to cache the interceptor. This factory itself
 * constructs a new one on each get.
 */
package com.privoza.delta.common.jwt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JwtAccessTokenKeyInterceptor_Factory implements Factory<JwtAccessTokenKeyInterceptor> {
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  public JwtAccessTokenKeyInterceptor_Factory(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
  }

  @Override
  public JwtAccessTokenKeyInterceptor get() {
    // The interactor is fetched on each get, so several interceptors built here share one
    // interactor only if the provider returns the same instance.
    return newInstance(accessTokenInteractorProvider.get());
  }

  public static JwtAccessTokenKeyInterceptor_Factory create(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider) {
    return new JwtAccessTokenKeyInterceptor_Factory(accessTokenInteractorProvider);
  }

  public static JwtAccessTokenKeyInterceptor newInstance(
      AccessTokenInteractor accessTokenInteractor) {
    // Direct constructor call with no null check; a null interactor is passed through as is.
    return new JwtAccessTokenKeyInterceptor(accessTokenInteractor);
  }
}
