/*
 * Yields a Single of IapFlowConfigStatus from a DcgConfigManager and a Context via the static
 * ConfigModule.provideIapFlowConfig. Both providers are set by the constructor or create and read
 * on every get(), manager before context. The module method then runs again, since the binding is
 * unscoped. The metadata records the ApplicationContext qualifier for this binding.
 */
package com.privoza.delta.configuration.inject;

import android.content.Context;

import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.models.IapFlowConfigStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class ConfigModule_ProvideIapFlowConfigFactory implements Factory<Single<IapFlowConfigStatus>> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  /**
   * Resolved on each get() and forwarded to the module without being stored in the factory.
   */
  private final Provider<Context> contextProvider;

  public ConfigModule_ProvideIapFlowConfigFactory(
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<Context> contextProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Single<IapFlowConfigStatus> get() {
    return provideIapFlowConfig(dcgConfigManagerProvider.get(), contextProvider.get());
  }

  public static ConfigModule_ProvideIapFlowConfigFactory create(
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideIapFlowConfigFactory(dcgConfigManagerProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; a null Single from the module
   * causes NullPointerException.
   */
  public static Single<IapFlowConfigStatus> provideIapFlowConfig(
      DcgConfigManager dcgConfigManager, Context context) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideIapFlowConfig(dcgConfigManager, context));
  }
}
