/*
 * Sets the single FrontDoorPlugin field of an EnvironmentOverrideDialog: the Provider is stored at
 * construction, and each injectMembers call invokes get once and passes the result to
 * injectFrontDoorPlugin, which assigns it directly.
 */
package com.privoza.delta.debug.environmentoverride;

import com.privoza.delta.common.FrontDoorPlugin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EnvironmentOverrideDialog_MembersInjector implements MembersInjector<EnvironmentOverrideDialog> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public EnvironmentOverrideDialog_MembersInjector(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  public static MembersInjector<EnvironmentOverrideDialog> create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new EnvironmentOverrideDialog_MembersInjector(frontDoorPluginProvider);
  }

  @Override
  public void injectMembers(EnvironmentOverrideDialog instance) {
    // If get throws, the assignment never runs and the dialog's field keeps its earlier value.
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog.frontDoorPlugin")
  public static void injectFrontDoorPlugin(EnvironmentOverrideDialog instance,
      FrontDoorPlugin frontDoorPlugin) {
    // Direct assignment needs frontDoorPlugin to be non-private in EnvironmentOverrideDialog; a
    // null value is stored as given.
    instance.frontDoorPlugin = frontDoorPlugin;
  }
}
