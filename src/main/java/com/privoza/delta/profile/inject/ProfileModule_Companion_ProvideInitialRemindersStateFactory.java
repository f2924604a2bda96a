/*
 * Supplies the initial set of reminder strings, marked with the InitialState qualifier.
 * ProfileModule.Companion computes the set from a ProfilePersistenceDelegate and a ProfileAccount.
 * get() resolves both providers and hands the values to the static provideInitialRemindersState,
 * which enforces a non-null result. The constructor and create() only store the providers for
 * later use.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ProfileModule_Companion_ProvideInitialRemindersStateFactory implements Factory<Set<String>> {
  /**
   * This provider is read first when get() builds its arguments.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  /**
   * This provider is read after the delegate provider, on each get() call.
   */
  private final Provider<ProfileAccount> profileAccountProvider;

  public ProfileModule_Companion_ProvideInitialRemindersStateFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
    this.profileAccountProvider = profileAccountProvider;
  }

  @Override
  public Set<String> get() {
    // Nothing is cached, so every call resolves both inputs again and repeats the module call.
    return provideInitialRemindersState(persistenceDelegateProvider.get(), profileAccountProvider.get());
  }

  public static ProfileModule_Companion_ProvideInitialRemindersStateFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    return new ProfileModule_Companion_ProvideInitialRemindersStateFactory(persistenceDelegateProvider, profileAccountProvider);
  }

  public static Set<String> provideInitialRemindersState(
      ProfilePersistenceDelegate persistenceDelegate, ProfileAccount profileAccount) {
    // Throws a NullPointerException if the module returns null. An empty set is returned as is.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideInitialRemindersState(persistenceDelegate, profileAccount));
  }
}
