/*
 * Sets the activity's data manager field from a Dagger provider: injectMembers fetches one
 * instance per call and hands it to the static setter, which other injection code can also call on
 * its own to set just this field.
 */
package com.privoza.delta.resumeupsell;

import com.privoza.delta.datamanager.DataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ResumeUpsellActivity_MembersInjector implements MembersInjector<ResumeUpsellActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public ResumeUpsellActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ResumeUpsellActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new ResumeUpsellActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ResumeUpsellActivity instance) {
    // A new get() runs on every injection, so whether activities share one data manager is up to
    // the provider's scope.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellActivity.dataManager")
  public static void injectDataManager(ResumeUpsellActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
