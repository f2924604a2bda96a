/*
 * Sets the configuration-manager field on a HiddenAdDebugActivity. create wraps a provider, and
 * each injectMembers call takes a value from that provider and passes it to the static setter,
 * which writes the field.
 */
package com.privoza.delta.activity;

import com.privoza.delta.configuration.DcgConfigManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HiddenAdDebugActivity_MembersInjector implements MembersInjector<HiddenAdDebugActivity> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  public HiddenAdDebugActivity_MembersInjector(Provider<DcgConfigManager> dcgConfigManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
  }

  public static MembersInjector<HiddenAdDebugActivity> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    return new HiddenAdDebugActivity_MembersInjector(dcgConfigManagerProvider);
  }

  @Override
  public void injectMembers(HiddenAdDebugActivity instance) {
    // Calls get() on every injection, so whether activities share one manager depends on the
    // provider passed in.
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.activity.HiddenAdDebugActivity.dcgConfigManager")
  public static void injectDcgConfigManager(HiddenAdDebugActivity instance,
      DcgConfigManager dcgConfigManager) {
    // Plain field write, which works only because the field is visible within this package.
    instance.dcgConfigManager = dcgConfigManager;
  }
}
