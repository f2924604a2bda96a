/*
 * Builds ProfileRemindersInteractor for Dagger from two providers: the initial reminders as a Set
 * of strings, and a RemindersDelegate. get() wraps both in DoubleCheck.lazy, so the set and the
 * delegate are produced only when the interactor first needs them. Scope metadata names
 * application scope, yet this factory creates a new interactor on every get().
 */
package com.privoza.delta.profile;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
public final class ProfileRemindersInteractor_Factory implements Factory<ProfileRemindersInteractor> {
  private final Provider<Set<String>> initialRemindersStateProvider;

  private final Provider<RemindersDelegate> remindersDelegateProvider;

  public ProfileRemindersInteractor_Factory(Provider<Set<String>> initialRemindersStateProvider,
      Provider<RemindersDelegate> remindersDelegateProvider) {
    this.initialRemindersStateProvider = initialRemindersStateProvider;
    this.remindersDelegateProvider = remindersDelegateProvider;
  }

  @Override
  public ProfileRemindersInteractor get() {
    // Both wrappers are new on each call. Within one interactor the set is computed once, and the
    // same Set instance is returned on every later Lazy.get().
    return newInstance(DoubleCheck.lazy(initialRemindersStateProvider), DoubleCheck.lazy(remindersDelegateProvider));
  }

  public static ProfileRemindersInteractor_Factory create(
      Provider<Set<String>> initialRemindersStateProvider,
      Provider<RemindersDelegate> remindersDelegateProvider) {
    return new ProfileRemindersInteractor_Factory(initialRemindersStateProvider, remindersDelegateProvider);
  }

  public static ProfileRemindersInteractor newInstance(
      Lazy<Set<String>> initialRemindersStateProvider,
      Lazy<RemindersDelegate> remindersDelegateProvider) {
    return new ProfileRemindersInteractor(initialRemindersStateProvider, remindersDelegateProvider);
  }
}
