/*
 * Produces a Single of IapFlowConfigStatus from a DcgConfigManager and an Android Context through
 * ConfigModule.Companion.provideIapFlowConfig. Both providers are captured at construction and
 * read on every get(), manager first and then context. The module method then runs again, since no
 * scope is declared. The metadata records that the ApplicationContext qualifier is part of this
 * binding.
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
public final class ConfigModule_Companion_ProvideIapFlowConfigFactory implements Factory<Single<IapFlowConfigStatus>> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  /**
   * Resolved on every get(), like the manager provider; the Context is passed straight through and
   * not kept by the factory.
   */
  private final Provider<Context> contextProvider;

  public ConfigModule_Companion_ProvideIapFlowConfigFactory(
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<Context> contextProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Single<IapFlowConfigStatus> get() {
    return provideIapFlowConfig(dcgConfigManagerProvider.get(), contextProvider.get());
  }

  public static ConfigModule_Companion_ProvideIapFlowConfigFactory create(
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<Context> contextProvider) {
    return new ConfigModule_Companion_ProvideIapFlowConfigFactory(dcgConfigManagerProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; a null Single from the module
   * raises NullPointerException.
   */
  public static Single<IapFlowConfigStatus> provideIapFlowConfig(
      DcgConfigManager dcgConfigManager, Context context) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideIapFlowConfig(dcgConfigManager, context));
  }
}
