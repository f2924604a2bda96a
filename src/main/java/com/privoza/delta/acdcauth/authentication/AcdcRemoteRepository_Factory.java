/*
 * Assembles an AcdcRemoteRepository from eight collaborators: two network APIs, the VelsaVio auth
 * wrapper, an MvpdSubscription, an AccessTokenInteractor, a JsonParser, a DateProvider and a
 * FeatureFlagReader. The constructor only keeps the providers. get resolves all eight and forwards
 * them to newInstance, which calls the repository constructor with the arguments in the same
 * order. The scope annotation records ApplicationScope, yet the factory keeps nothing between
 * calls, so a single shared repository needs a caching wrapper around this factory.
 */
package com.privoza.delta.acdcauth.authentication;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;
import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.models.MvpdSubscription;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class AcdcRemoteRepository_Factory implements Factory<AcdcRemoteRepository> {
  private final Provider<AcdcApiService> acdcApiServiceProvider;

  private final Provider<AcdcApi> acdcApiProvider;

  private final Provider<VelsaVioAuthApiRxWrapper> authApiProvider;

  private final Provider<MvpdSubscription> mvpdSubscriptionProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<JsonParser> jsonParserProvider;

  /**
   * This field lacks the Provider suffix the others have, but it still holds a Provider of
   * DateProvider, which get resolves.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AcdcRemoteRepository_Factory(Provider<AcdcApiService> acdcApiServiceProvider,
      Provider<AcdcApi> acdcApiProvider, Provider<VelsaVioAuthApiRxWrapper> authApiProvider,
      Provider<MvpdSubscription> mvpdSubscriptionProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<JsonParser> jsonParserProvider, Provider<DateProvider> dateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.acdcApiServiceProvider = acdcApiServiceProvider;
    this.acdcApiProvider = acdcApiProvider;
    this.authApiProvider = authApiProvider;
    this.mvpdSubscriptionProvider = mvpdSubscriptionProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.dateProvider = dateProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public AcdcRemoteRepository get() {
    // All eight providers are queried on every call, left to right. If one throws, the build stops
    // before the repository constructor runs.
    return newInstance(acdcApiServiceProvider.get(), acdcApiProvider.get(), authApiProvider.get(), mvpdSubscriptionProvider.get(), accessTokenInteractorProvider.get(), jsonParserProvider.get(), dateProvider.get(), featureFlagReaderProvider.get());
  }

  /**
   * This static entry point only calls the constructor. Its parameter order is the same as in get
   * and newInstance.
   */
  public static AcdcRemoteRepository_Factory create(
      Provider<AcdcApiService> acdcApiServiceProvider, Provider<AcdcApi> acdcApiProvider,
      Provider<VelsaVioAuthApiRxWrapper> authApiProvider,
      Provider<MvpdSubscription> mvpdSubscriptionProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<JsonParser> jsonParserProvider, Provider<DateProvider> dateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AcdcRemoteRepository_Factory(acdcApiServiceProvider, acdcApiProvider, authApiProvider, mvpdSubscriptionProvider, accessTokenInteractorProvider, jsonParserProvider, dateProvider, featureFlagReaderProvider);
  }

  public static AcdcRemoteRepository newInstance(AcdcApiService acdcApiService, AcdcApi acdcApi,
      VelsaVioAuthApiRxWrapper authApi, MvpdSubscription mvpdSubscription,
      AccessTokenInteractor accessTokenInteractor, JsonParser jsonParser, DateProvider dateProvider,
      FeatureFlagReader featureFlagReader) {
    // Every argument has a distinct type, so reordering them would fail to compile rather than
    // silently wire the wrong collaborator.
    return new AcdcRemoteRepository(acdcApiService, acdcApi, authApi, mvpdSubscription, accessTokenInteractor, jsonParser, dateProvider, featureFlagReader);
  }
}
