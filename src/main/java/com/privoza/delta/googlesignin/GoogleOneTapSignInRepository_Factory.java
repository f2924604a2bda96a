/*
 * Creates a GoogleOneTapSignInRepository from a SignInClient, a BeginSignInRequest, a one-tap
 * persistence object and a ProfileAccountInteractor, each reached through a Provider. The create
 * method wraps the providers, and get unwraps all four and passes them to newInstance, which calls
 * the repository constructor. Unlike the channel factories, its scope metadata names an activity
 * scope.
 */
package com.privoza.delta.googlesignin;

import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistence;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is only recorded as metadata; this class itself keeps no instance, and every get call
 * constructs a new repository.
 */
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleOneTapSignInRepository_Factory implements Factory<GoogleOneTapSignInRepository> {
  // The client and the request come from separate providers, so the repository receives whatever
  // request the provider supplies at the time get runs.
  private final Provider<SignInClient> oneTapClientProvider;

  private final Provider<BeginSignInRequest> signInRequestProvider;

  private final Provider<GoogleOneTapSignInPersistence> googleOneTapSignInPersistenceProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public GoogleOneTapSignInRepository_Factory(Provider<SignInClient> oneTapClientProvider,
      Provider<BeginSignInRequest> signInRequestProvider,
      Provider<GoogleOneTapSignInPersistence> googleOneTapSignInPersistenceProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.oneTapClientProvider = oneTapClientProvider;
    this.signInRequestProvider = signInRequestProvider;
    this.googleOneTapSignInPersistenceProvider = googleOneTapSignInPersistenceProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  // Resolves the four providers in argument order; an exception from any of them aborts
  // construction before the repository constructor runs.
  @Override
  public GoogleOneTapSignInRepository get() {
    return newInstance(oneTapClientProvider.get(), signInRequestProvider.get(), googleOneTapSignInPersistenceProvider.get(), profileAccountInteractorProvider.get());
  }

  public static GoogleOneTapSignInRepository_Factory create(
      Provider<SignInClient> oneTapClientProvider,
      Provider<BeginSignInRequest> signInRequestProvider,
      Provider<GoogleOneTapSignInPersistence> googleOneTapSignInPersistenceProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new GoogleOneTapSignInRepository_Factory(oneTapClientProvider, signInRequestProvider, googleOneTapSignInPersistenceProvider, profileAccountInteractorProvider);
  }

  // Usable without providers when the four values are already at hand.
  public static GoogleOneTapSignInRepository newInstance(SignInClient oneTapClient,
      BeginSignInRequest signInRequest,
      GoogleOneTapSignInPersistence googleOneTapSignInPersistence,
      ProfileAccountInteractor profileAccountInteractor) {
    return new GoogleOneTapSignInRepository(oneTapClient, signInRequest, googleOneTapSignInPersistence, profileAccountInteractor);
  }
}
