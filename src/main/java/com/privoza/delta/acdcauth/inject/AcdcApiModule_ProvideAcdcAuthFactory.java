/*
 * A Dagger Factory for the AcdcAuth binding. Its inputs are two network maps, a requestor id, a
 * TorleRio configuration, a sign-in success URL and URI, and a TempPreflightDegradation setting;
 * all of them reach AcdcApiModule.provideAcdcAuth unchanged. Several inputs share a Java type: the
 * two maps, and the requestor id with the success URL and URI. Only their qualifiers and their
 * position in the argument lists tell them apart. Each get resolves all seven providers in order
 * and refuses a null result from the module.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcAuth;
import com.privoza.delta.acdcauth.data.AuthNetwork;
import com.privoza.delta.configuration.models.TempPreflightDegradation;
import com.privoza.delta.configuration.models.torlerio.TorleRio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.HashMap;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata({
    "com.privoza.delta.acdcauth.inject.AcdcAuthApi",
    "com.privoza.delta.acdcauth.inject.AcdcNetworks",
    "com.privoza.delta.acdcauth.inject.AuthRequestorId",
    "com.privoza.delta.acdcauth.inject.AuthTorleRio",
    "com.privoza.delta.acdcauth.inject.AuthSuccessUrl",
    "com.privoza.delta.acdcauth.inject.AuthSuccessUri"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideAcdcAuthFactory implements Factory<AcdcAuth> {
  private final AcdcApiModule module;

  // The same HashMap type as premiumNetworksProvider. Swapping the two in the constructor or
  // create would still compile but would hand each map to the wrong parameter of provideAcdcAuth.
  private final Provider<HashMap<String, AuthNetwork>> acdcNetworksProvider;

  private final Provider<HashMap<String, AuthNetwork>> premiumNetworksProvider;

  private final Provider<String> requestorIdProvider;

  private final Provider<TorleRio> torleRioProvider;

  // The success URL and URI are both Strings held side by side, so their order must match the
  // module method's signature exactly.
  private final Provider<String> signInSuccessUrlProvider;

  private final Provider<String> signInSuccessUriProvider;

  private final Provider<TempPreflightDegradation> tempPreflightDegradationProvider;

  public AcdcApiModule_ProvideAcdcAuthFactory(AcdcApiModule module,
      Provider<HashMap<String, AuthNetwork>> acdcNetworksProvider,
      Provider<HashMap<String, AuthNetwork>> premiumNetworksProvider,
      Provider<String> requestorIdProvider, Provider<TorleRio> torleRioProvider,
      Provider<String> signInSuccessUrlProvider, Provider<String> signInSuccessUriProvider,
      Provider<TempPreflightDegradation> tempPreflightDegradationProvider) {
    this.module = module;
    this.acdcNetworksProvider = acdcNetworksProvider;
    this.premiumNetworksProvider = premiumNetworksProvider;
    this.requestorIdProvider = requestorIdProvider;
    this.torleRioProvider = torleRioProvider;
    this.signInSuccessUrlProvider = signInSuccessUrlProvider;
    this.signInSuccessUriProvider = signInSuccessUriProvider;
    this.tempPreflightDegradationProvider = tempPreflightDegradationProvider;
  }

  // A fresh get call on each provider per invocation; this factory caches none of the maps or
  // strings.
  @Override
  public AcdcAuth get() {
    return provideAcdcAuth(module, acdcNetworksProvider.get(), premiumNetworksProvider.get(), requestorIdProvider.get(), torleRioProvider.get(), signInSuccessUrlProvider.get(), signInSuccessUriProvider.get(), tempPreflightDegradationProvider.get());
  }

  public static AcdcApiModule_ProvideAcdcAuthFactory create(AcdcApiModule module,
      Provider<HashMap<String, AuthNetwork>> acdcNetworksProvider,
      Provider<HashMap<String, AuthNetwork>> premiumNetworksProvider,
      Provider<String> requestorIdProvider, Provider<TorleRio> torleRioProvider,
      Provider<String> signInSuccessUrlProvider, Provider<String> signInSuccessUriProvider,
      Provider<TempPreflightDegradation> tempPreflightDegradationProvider) {
    return new AcdcApiModule_ProvideAcdcAuthFactory(module, acdcNetworksProvider, premiumNetworksProvider, requestorIdProvider, torleRioProvider, signInSuccessUrlProvider, signInSuccessUriProvider, tempPreflightDegradationProvider);
  }

  // The maps are passed as received, so the module sees the provider's instances.
  // checkNotNullFromProvides turns a null return into a NullPointerException.
  public static AcdcAuth provideAcdcAuth(AcdcApiModule module,
      HashMap<String, AuthNetwork> acdcNetworks,
      HashMap<String, AuthNetwork> premiumNetworks, String requestorId, TorleRio torleRio,
      String signInSuccessUrl, String signInSuccessUri,
      TempPreflightDegradation tempPreflightDegradation) {
    return Preconditions.checkNotNullFromProvides(module.provideAcdcAuth(acdcNetworks, premiumNetworks, requestorId, torleRio, signInSuccessUrl, signInSuccessUri, tempPreflightDegradation));
  }
}
