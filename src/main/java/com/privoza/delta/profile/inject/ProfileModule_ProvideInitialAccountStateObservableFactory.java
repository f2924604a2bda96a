/*
 * Supplies a Single of the initial ProfileAccount, marked with the InitialState qualifier, from
 * the static ProfileModule.provideInitialAccountStateObservable. get() resolves the
 * ProfilePersistenceDelegate and passes it on. The returned Single is checked for null, and
 * create() simply wraps the constructor.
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
public final class ProfileModule_ProvideInitialAccountStateObservableFactory implements Factory<Single<ProfileAccount>> {
  /**
   * This provider is read lazily, once per get() call.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  public ProfileModule_ProvideInitialAccountStateObservableFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
  }

  @Override
  public Single<ProfileAccount> get() {
    // Every call resolves the delegate again and asks the module for a new Single, since nothing
    // is stored.
    return provideInitialAccountStateObservable(persistenceDelegateProvider.get());
  }

  public static ProfileModule_ProvideInitialAccountStateObservableFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    return new ProfileModule_ProvideInitialAccountStateObservableFactory(persistenceDelegateProvider);
  }

  public static Single<ProfileAccount> provideInitialAccountStateObservable(
      ProfilePersistenceDelegate persistenceDelegate) {
    // Only the Single reference is checked for null. Whatever it later emits is not inspected
    // here.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideInitialAccountStateObservable(persistenceDelegate));
  }
}
