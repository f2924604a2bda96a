/*
 * Supplies the initial set of reminder strings, marked with the InitialState qualifier, through
 * the static ProfileModule.provideInitialRemindersState. get() resolves a
 * ProfilePersistenceDelegate and a ProfileAccount from the stored providers and passes both in.
 * The result must be non-null.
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
public final class ProfileModule_ProvideInitialRemindersStateFactory implements Factory<Set<String>> {
  /**
   * This provider is queried first when get() builds its arguments.
   */
  private final Provider<ProfilePersistenceDelegate> persistenceDelegateProvider;

  /**
   * This provider is queried second, after the delegate provider.
   */
  private final Provider<ProfileAccount> profileAccountProvider;

  public ProfileModule_ProvideInitialRemindersStateFactory(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    this.persistenceDelegateProvider = persistenceDelegateProvider;
    this.profileAccountProvider = profileAccountProvider;
  }

  @Override
  public Set<String> get() {
    // Both inputs are resolved again on each call, because this class caches nothing.
    return provideInitialRemindersState(persistenceDelegateProvider.get(), profileAccountProvider.get());
  }

  public static ProfileModule_ProvideInitialRemindersStateFactory create(
      Provider<ProfilePersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccount> profileAccountProvider) {
    return new ProfileModule_ProvideInitialRemindersStateFactory(persistenceDelegateProvider, profileAccountProvider);
  }

  public static Set<String> provideInitialRemindersState(
      ProfilePersistenceDelegate persistenceDelegate, ProfileAccount profileAccount) {
    // Throws a NullPointerException on a null set. An empty set is passed through.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideInitialRemindersState(persistenceDelegate, profileAccount));
  }
}
