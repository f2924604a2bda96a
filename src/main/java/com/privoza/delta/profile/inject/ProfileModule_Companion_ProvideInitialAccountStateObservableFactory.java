/*
 * Supplies a Single of the initial ProfileAccount, marked with the InitialState qualifier, built
 * by ProfileModule.Companion from a ProfilePersistenceDelegate. get() resolves the delegate from
 * the stored provider and forwards it to the static provideInitialAccountStateObservable, which
 * adds a null check. create() is only a shorthand for the constructor.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ProfileModule_Companion_ProvideInitialAccountStateObservableFactory implements Factory<Single<ProfileAccount>> {
  /**
   * This provider is read only when get() is called, never at construction.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  public ProfileModule_Companion_ProvideInitialAccountStateObservableFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
  }

  @Override
  public Single<ProfileAccount> get() {
    // No Single is cached here, so each call asks the module for a new one.
    return provideInitialAccountStateObservable(persistenceDelegateProvider.get());
  }

  public static ProfileModule_Companion_ProvideInitialAccountStateObservableFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    return new ProfileModule_Companion_ProvideInitialAccountStateObservableFactory(persistenceDelegateProvider);
  }

  public static Single<ProfileAccount> provideInitialAccountStateObservable(
      ProfilePersistenceDelegate persistenceDelegate) {
    // The null check covers the Single object itself, not the account it later emits.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideInitialAccountStateObservable(persistenceDelegate));
  }
}
