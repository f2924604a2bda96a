/*
 * Supplies the initial ProfileAccount, marked with the InitialState qualifier, by calling the
 * static ProfileModule.provideInitialAccountState directly rather than through a Companion object.
 * get() pulls a ProfilePersistenceDelegate from the stored provider and forwards it. The result is
 * checked for null before it is returned.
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
public final class ProfileModule_ProvideInitialAccountStateFactory implements Factory<ProfileAccount> {
  /**
   * This provider is not touched until get() is called.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  public ProfileModule_ProvideInitialAccountStateFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
  }

  @Override
  public ProfileAccount get() {
    // No account is cached here, so each call resolves a delegate and repeats the module call.
    return provideInitialAccountState(persistenceDelegateProvider.get());
  }

  public static ProfileModule_ProvideInitialAccountStateFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider) {
    return new ProfileModule_ProvideInitialAccountStateFactory(persistenceDelegateProvider);
  }

  public static ProfileAccount provideInitialAccountState(
      ProfilePersistenceDelegate persistenceDelegate) {
    // A null account from the module method becomes a NullPointerException, so callers never see
    // null.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideInitialAccountState(persistenceDelegate));
  }
}
