/*
 * Sets the stringProvider field of an AppUpgradeActivity. injectMembers fetches one StringProvider
 * from the stored provider and passes it to the static injectStringProvider, which assigns the
 * field directly. Because the field is written from outside the activity, it has to stay visible
 * to this package.
 */
package com.privoza.delta.forceupdate;

import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppUpgradeActivity_MembersInjector implements MembersInjector<AppUpgradeActivity> {
  private final Provider<StringProvider> stringProvider;

  public AppUpgradeActivity_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AppUpgradeActivity> create(Provider<StringProvider> stringProvider) {
    return new AppUpgradeActivity_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(AppUpgradeActivity instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The annotation names the exact field this method writes, so renaming or moving the field
   * requires updating this string too.
   */
  @InjectedFieldSignature("com.privoza.delta.forceupdate.AppUpgradeActivity.stringProvider")
  public static void injectStringProvider(AppUpgradeActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
