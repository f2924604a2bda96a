package acdc.auth;

import java.util.HashMap;

import nt0.e_2;
import nt0.h_2;

/**
 * Exposes the module's auth network map; this provider and PropertyMapProvider share the same type
 * and differ only in the getter called.
 */
public final class FeatureMapProvider implements e_2<HashMap<String, Boolean>> {
  private final AuthConfigProvider module;

  public FeatureMapProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public HashMap<String, Boolean> get() {
    return provide(module);
  }

  public static FeatureMapProvider create(AuthConfigProvider module) {
    return new FeatureMapProvider(module);
  }

  /**
   * The cast to a generic HashMap is unchecked, so the element types are not verified at runtime.
   */
  public static HashMap<String, Boolean> provide(AuthConfigProvider instance) {
    return (HashMap<String, Boolean>) h_2.e(instance.getAuthNetworks());
  }
}
