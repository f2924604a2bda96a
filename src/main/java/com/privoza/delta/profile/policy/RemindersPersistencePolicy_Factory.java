/*
 * Supplies RemindersPersistencePolicy objects whose three dependencies arrive as Lazy handles: the
 * account interactor, the reminders interactor and the persistence delegate. The constructor or
 * create only stores the providers, and only get() turns them into DoubleCheck.lazy wrappers.
 * Nothing is therefore resolved until the policy reads a handle. The first read calls the
 * provider, and later reads return that same object.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfilePersistenceDelegate;
import com.privoza.delta.profile.ProfileRemindersInteractor;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemindersPersistencePolicy_Factory implements Factory<RemindersPersistencePolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public RemindersPersistencePolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public RemindersPersistencePolicy get() {
    // Arguments follow the RemindersPersistencePolicy constructor order: account interactor,
    // reminders interactor, delegate. The two interactor handles have different Lazy type
    // arguments, so swapping them would not compile.
    return newInstance(DoubleCheck.lazy(accountInteractorProvider),
        DoubleCheck.lazy(remindersInteractorProvider), DoubleCheck.lazy(delegateProvider));
  }

  public static RemindersPersistencePolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new RemindersPersistencePolicy_Factory(accountInteractorProvider, remindersInteractorProvider, delegateProvider);
  }

  /**
   * Static path for callers that already hold all three Lazy handles, skipping the stored
   * providers entirely.
   */
  public static RemindersPersistencePolicy newInstance(
      Lazy<ProfileAccountInteractor> accountInteractor,
      Lazy<ProfileRemindersInteractor> remindersInteractor,
      Lazy<ProfilePersistenceDelegate> delegate) {
    return new RemindersPersistencePolicy(accountInteractor, remindersInteractor, delegate);
  }
}
