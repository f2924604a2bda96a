/*
 * Creates FetchRemindersPolicy from the account interactor, the reminders interactor and a
 * RemindersDelegate, all resolved eagerly from their providers. get() fetches the three in that
 * order and passes them to newInstance, which calls the constructor and can be used directly with
 * instances already built. No scope is recorded, so every get() yields a new policy.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.RemindersDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FetchRemindersPolicy_Factory implements Factory<FetchRemindersPolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<RemindersDelegate> delegateProvider;

  public FetchRemindersPolicy_Factory(Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<RemindersDelegate> delegateProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public FetchRemindersPolicy get() {
    // Unlike the favorites and bookmarks policy factories, nothing is wrapped in Lazy here. All
    // three dependencies are created before the policy exists, and a failure in any of them stops
    // its construction.
    return newInstance(accountInteractorProvider.get(), remindersInteractorProvider.get(), delegateProvider.get());
  }

  public static FetchRemindersPolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<RemindersDelegate> delegateProvider) {
    return new FetchRemindersPolicy_Factory(accountInteractorProvider, remindersInteractorProvider, delegateProvider);
  }

  public static FetchRemindersPolicy newInstance(ProfileAccountInteractor accountInteractor,
      ProfileRemindersInteractor remindersInteractor, RemindersDelegate delegate) {
    return new FetchRemindersPolicy(accountInteractor, remindersInteractor, delegate);
  }
}
