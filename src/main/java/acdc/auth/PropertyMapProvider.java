/*
 * Exposes the String-to-Boolean map returned by AuthConfigProvider.getPremiumPackageNetworks as an
 * injectable Factory; get() and the static provide share one path.
 */
package acdc.auth;

import java.util.HashMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyMapProvider implements Factory<HashMap<String, Boolean>> {
  private final AuthConfigProvider module;

  public PropertyMapProvider(AuthConfigProvider module) {
    this.module = module;
  }

  @Override
  public HashMap<String, Boolean> get() {
    // No caching: every get() calls getPremiumPackageNetworks again, and a null map throws
    // NullPointerException.
    return provide(module);
  }

  public static PropertyMapProvider create(AuthConfigProvider module) {
    return new PropertyMapProvider(module);
  }

  /**
   * Unchecked cast; the value from getPremiumPackageNetworks passes through Preconditions.checkNotNullFromProvides first.
   */
  public static HashMap<String, Boolean> provide(AuthConfigProvider instance) {
    return (HashMap<String, Boolean>) Preconditions.checkNotNullFromProvides(instance.getPremiumPackageNetworks());
  }
}
