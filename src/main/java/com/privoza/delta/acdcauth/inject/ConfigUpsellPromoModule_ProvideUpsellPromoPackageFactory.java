/*
 * Supplies the application-scoped String under the UpsellPromoPackage qualifier, drawn from
 * ConfigUpsellPromoModule rather than ConfigAuthModule. get() forwards to the static method, which
 * calls that module and throws a NullPointerException on null.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.UpsellPromoPackage")
@DaggerGenerated
public final class ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory implements Factory<String> {
  private final ConfigUpsellPromoModule module;

  public ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory(ConfigUpsellPromoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUpsellPromoPackage(module);
  }

  public static ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory create(
      ConfigUpsellPromoModule module) {
    return new ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory(module);
  }

  /**
   * The ApplicationScope metadata only records the scope. This method itself calls the module anew
   * on each invocation, so keeping a single instance is up to the component.
   */
  public static String provideUpsellPromoPackage(ConfigUpsellPromoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpsellPromoPackage());
  }
}
