/*
 * Creates D2CScreenApiRepository objects from twelve dependencies. These include config
 * repositories, authentication and profile services, shared preferences, a JSON parser, in-app
 * purchase pieces, an access-token interactor and an SDK initializer. The factory stores one
 * provider per dependency, and get() calls all twelve once, in declaration order, handing the
 * values to newInstance, which calls the repository constructor directly. create is a static path
 * to a new factory, and newInstance serves callers that already hold the values.
 */
package com.privoza.delta.datamanager;

import android.content.SharedPreferences;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.DalvoLioRepository;
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * The metadata names an application scope, but get() below still builds a new repository on every
 * call; nothing in this class keeps an instance.
 */
@DaggerGenerated
@QualifierMetadata("com.privoza.delta.configuration.initialiser.di.IapSDKInitializer")
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
public final class D2CScreenApiRepository_Factory implements Factory<D2CScreenApiRepository> {
  /**
   * This is first in every argument list: the constructor, create and newInstance all start with
   * it.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DalvoLioRepository> dalvoLioRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The provider yields a Single rather than a ProfileManager, so the repository receives a source
   * that has not yet run. get() passes it on without subscribing, and no profile manager is
   * produced here.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  /**
   * SharedPreferences are obtained like everything else, only when get() runs, not when the
   * factory is built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  /**
   * The mapper is passed through untouched; the factory never calls it.
   */
  private final Provider<HasSubscriptionStatusMapper> hasSubscriptionStatusMapperProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  /**
   * The VelsaVioSDKInitializer is the binding under the IapSDKInitializer qualifier named in the
   * metadata; an unqualified VelsaVioSDKInitializer binding would not satisfy it.
   */
  private final Provider<VelsaVioSDKInitializer> velsaVioIapDKInitializerProvider;

  /**
   * The twelve providers arrive in the same order as the fields and the newInstance parameters.
   * The constructor only stores them, without null checks, so a null provider fails later, when
   * get() runs.
   */
  public D2CScreenApiRepository_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DalvoLioRepository> dalvoLioRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider, Provider<IapInteractor> iapInteractorProvider,
      Provider<HasSubscriptionStatusMapper> hasSubscriptionStatusMapperProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VelsaVioSDKInitializer> velsaVioIapDKInitializerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dalvoLioRepositoryProvider = dalvoLioRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.iapInteractorProvider = iapInteractorProvider;
    this.hasSubscriptionStatusMapperProvider = hasSubscriptionStatusMapperProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.velsaVioIapDKInitializerProvider = velsaVioIapDKInitializerProvider;
  }

  /**
   * get() asks for all twelve values before constructing anything. So if any provider fails, say
   * sharedPreferencesProvider, no repository is built, and the providers earlier in the list have
   * already been called.
   */
  @Override
  public D2CScreenApiRepository get() {
    return newInstance(dcgConfigRepositoryProvider.get(), dalvoLioRepositoryProvider.get(), authManagerProvider.get(), profileManagerProvider.get(), profileServiceProvider.get(), profileInteractorProvider.get(), sharedPreferencesProvider.get(), jsonParserProvider.get(), iapInteractorProvider.get(), hasSubscriptionStatusMapperProvider.get(), accessTokenInteractorProvider.get(), velsaVioIapDKInitializerProvider.get());
  }

  /**
   * Forwards its twelve arguments unchanged to the constructor and returns the new factory.
   */
  public static D2CScreenApiRepository_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DalvoLioRepository> dalvoLioRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider, Provider<IapInteractor> iapInteractorProvider,
      Provider<HasSubscriptionStatusMapper> hasSubscriptionStatusMapperProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<VelsaVioSDKInitializer> velsaVioIapDKInitializerProvider) {
    return new D2CScreenApiRepository_Factory(dcgConfigRepositoryProvider, dalvoLioRepositoryProvider, authManagerProvider, profileManagerProvider, profileServiceProvider, profileInteractorProvider, sharedPreferencesProvider, jsonParserProvider, iapInteractorProvider, hasSubscriptionStatusMapperProvider, accessTokenInteractorProvider, velsaVioIapDKInitializerProvider);
  }

  /**
   * Builds one repository directly from ready values, without providers. get() relies on it, so
   * any change to the repository constructor's parameters must be reflected here and in every
   * argument list above.
   */
  public static D2CScreenApiRepository newInstance(DcgConfigRepository dcgConfigGepository,
      DalvoLioRepository dalvoLioRepository, AuthManager authManager,
      Single<ProfileManager> profileManager, ProfileService profileService,
      ProfileAccountInteractor profileInteractor, SharedPreferences sharedPreferences,
      JsonParser jsonParser, IapInteractor iapInteractor,
      HasSubscriptionStatusMapper hasSubscriptionStatusMapper,
      AccessTokenInteractor accessTokenInteractor, VelsaVioSDKInitializer velsaVioIapDKInitializer) {
    return new D2CScreenApiRepository(dcgConfigGepository, dalvoLioRepository, authManager, profileManager, profileService, profileInteractor, sharedPreferences, jsonParser, iapInteractor, hasSubscriptionStatusMapper, accessTokenInteractor, velsaVioIapDKInitializer);
  }
}
