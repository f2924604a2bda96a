/*
 * Supplies DeepLinkRedirectRetrofitImpl instances, each wrapping a Retrofit taken from the stored
 * provider at request time.
 */
package com.privoza.delta.utilities.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkRedirectRetrofitImpl_Factory implements Factory<DeepLinkRedirectRetrofitImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public DeepLinkRedirectRetrofitImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call asks the provider for a Retrofit and wraps it in a new object. The factory keeps
   * nothing between calls.
   */
  @Override
  public DeepLinkRedirectRetrofitImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static DeepLinkRedirectRetrofitImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeepLinkRedirectRetrofitImpl_Factory(retrofitProvider);
  }

  /**
   * Lets code that already holds a Retrofit build the object without a provider.
   */
  public static DeepLinkRedirectRetrofitImpl newInstance(Retrofit retrofit) {
    return new DeepLinkRedirectRetrofitImpl(retrofit);
  }
}
