/*
 * Supplies the initial ProfileAccount, marked with the InitialState qualifier, by handing a
 * ProfilePersistenceDelegate to ProfileModule.Companion. The constructor and create() only store
 * the delegate provider. Each call to get() pulls a delegate and passes it to the static
 * provideInitialAccountState, which refuses a null result.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ProfileModule_Companion_ProvideInitialAccountStateFactory implements Factory<ProfileAccount> {
  /**
   * Nothing is pulled from this provider until get() runs.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  public ProfileModule_Companion_ProvideInitialAccountStateFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
  }

  @Override
  public ProfileAccount get() {
    // This class keeps no instance, so every call fetches a delegate and invokes the module method
    // again.
    return provideInitialAccountState(persistenceDelegateProvider.get());
  }

  public static ProfileModule_Companion_ProvideInitialAccountStateFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    return new ProfileModule_Companion_ProvideInitialAccountStateFactory(persistenceDelegateProvider);
  }

  public static ProfileAccount provideInitialAccountState(
      ProfilePersistenceDelegate persistenceDelegate) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives null from here.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideInitialAccountState(persistenceDelegate));
  }
}
