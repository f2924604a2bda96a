/*
 * Builds IapFoxGoogleCallbackMapper objects from two inputs: an IapFoxPurchaseUpdateCallback given
 * at call time and an injected FoxBillingStatusCodeMapper. It does not implement Dagger's Factory,
 * because its get needs that argument. IapFoxGoogleCallbackMapper_Factory_Impl wraps it and
 * forwards each callback into get.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapFoxGoogleCallbackMapper_Factory {
  private final Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider;

  public IapFoxGoogleCallbackMapper_Factory(
      Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider) {
    this.foxBillingStatusCodeMapperProvider = foxBillingStatusCodeMapperProvider;
  }

  /**
   * The callback comes from the caller, but the status mapper is fetched from the provider on
   * every call, so each new mapper gets whatever instance that provider returns.
   */
  public IapFoxGoogleCallbackMapper get(IapFoxPurchaseUpdateCallback callback) {
    return newInstance(callback, foxBillingStatusCodeMapperProvider.get());
  }

  /**
   * Unlike the factories with no dependencies, this builds a new factory on each call, since every
   * factory keeps its own provider.
   */
  public static IapFoxGoogleCallbackMapper_Factory create(
      javax.inject.Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider) {
    return new IapFoxGoogleCallbackMapper_Factory(foxBillingStatusCodeMapperProvider);
  }

  public static IapFoxGoogleCallbackMapper newInstance(IapFoxPurchaseUpdateCallback callback,
      FoxBillingStatusCodeMapper foxBillingStatusCodeMapper) {
    return new IapFoxGoogleCallbackMapper(callback, foxBillingStatusCodeMapper);
  }
}
