/*
 * Builds MvpdAuthRepository instances for Dagger from ten injected providers. The constructor only
 * stores the providers. get() resolves each one, casts it to its dependency type and hands the ten
 * values to the static create. create calls the repository constructor with them in the same
 * positional order. Each get() call builds a new repository.
 */
package app.auth4;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;
import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.configuration.models.MvpdSubscription;

import acdc.AcdcApi;

import app.epg.items.Clock2;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.profile.ProfileRepository;



import com.privoza.delta.common.jwt.AccessTokenInteractor;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The Provider fields are raw and cast in get(), so a provider bound to the wrong type fails there
 * with ClassCastException rather than at construction.
 */
public final class AuthComponentFactory implements Factory {
  private final Provider apiService;

  private final Provider acdcApiProvider;

  private final Provider authApiRepositoryProvider;

  private final Provider subscriptionProvider;

  private final Provider accessTokenInteractorProvider;

  private final Provider dispatchersProvider;

  private final Provider profileRepositoryProvider;

  private final Provider jsonConverterProvider;

  private final Provider clockProvider;

  private final Provider featureFlagReaderProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public AuthComponentFactory(Provider apiService, Provider acdcApiProvider,
      Provider authApiRepositoryProvider, Provider subscriptionProvider,
      Provider accessTokenInteractorProvider, Provider dispatchersProvider,
      Provider profileRepositoryProvider, Provider jsonConverterProvider,
      Provider clockProvider, Provider featureFlagReaderProvider) {
    this.apiService = apiService;
    this.acdcApiProvider = acdcApiProvider;
    this.authApiRepositoryProvider = authApiRepositoryProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.clockProvider = clockProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  /**
   * Static counterpart of the constructor; it takes the same ten providers in the same order.
   */
  public static AuthComponentFactory of(Provider apiService,
      Provider acdcApiProvider, Provider authApiRepositoryProvider,
      Provider subscriptionProvider,
      Provider accessTokenInteractorProvider, Provider dispatchersProvider,
      Provider profileRepositoryProvider, Provider jsonConverterProvider,
      Provider clockProvider, Provider featureFlagReaderProvider) {
    return new AuthComponentFactory(apiService, acdcApiProvider, authApiRepositoryProvider, subscriptionProvider, accessTokenInteractorProvider, dispatchersProvider, profileRepositoryProvider, jsonConverterProvider, clockProvider, featureFlagReaderProvider);
  }

  /**
   * Builds the repository straight from already-resolved dependencies, adding no checks or logic
   * beyond the constructor call, so null arguments pass through unchanged.
   */
  public static MvpdAuthRepository create(AcdcApiService apiService, AcdcApi acdcApi,
      AuthApiRepository authApiRepository, MvpdSubscription subscription, AccessTokenInteractor accessTokenInteractor,
      CoroutineDispatchers dispatchers, ProfileRepository profileRepository, JsonConverter jsonConverter, Clock2 clock,
      FeatureFlagReader featureFlagReader) {
    return new MvpdAuthRepository(apiService, acdcApi, authApiRepository, subscription, accessTokenInteractor, dispatchers, profileRepository, jsonConverter, clock, featureFlagReader);
  }

  /**
   * Calls get() on every provider on each call, in constructor order, and caches nothing here.
   * Providers that return fresh objects therefore give each repository its own dependencies.
   */
  @Override
  public MvpdAuthRepository get() {
    return create((AcdcApiService)apiService.get(), (AcdcApi)acdcApiProvider.get(), (AuthApiRepository)authApiRepositoryProvider.get(), (MvpdSubscription)subscriptionProvider.get(), (AccessTokenInteractor)accessTokenInteractorProvider.get(), (CoroutineDispatchers)dispatchersProvider.get(), (ProfileRepository)profileRepositoryProvider.get(), (JsonConverter)jsonConverterProvider.get(), (Clock2)clockProvider.get(), (FeatureFlagReader)featureFlagReaderProvider.get());
  }
}
