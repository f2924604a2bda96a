package acdc.auth;

import java.util.HashMap;

import nt0.e_2;
import nt0.h_2;

/**
 * Same type as FeatureMapProvider, but backed by the premium package network map.
 */
public final class PropertyMapProvider implements e_2<HashMap<String, Boolean>> {
  private final AuthConfigProvider module;

  public PropertyMapProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public HashMap<String, Boolean> get() {
    return provide(module);
  }

  public static PropertyMapProvider create(AuthConfigProvider module) {
    return new PropertyMapProvider(module);
  }

  /**
   * Unchecked cast; the value from getPremiumPackageNetworks passes through h_2.e first.
   */
  public static HashMap<String, Boolean> provide(AuthConfigProvider instance) {
    return (HashMap<String, Boolean>) h_2.e(instance.getPremiumPackageNetworks());
  }
}
