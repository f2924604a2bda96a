/*
 * Exposes the map of String keys to Boolean flags returned by AuthConfigProvider.getAuthNetworks
 * as an injectable Factory.
 */
package acdc.auth;

import java.util.HashMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureMapProvider implements Factory<HashMap<String, Boolean>> {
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

  public static HashMap<String, Boolean> provide(AuthConfigProvider instance) {
    // Unchecked cast of the module value, which checkNotNullFromProvides first rejects with
    // NullPointerException if it is null.
    return (HashMap<String, Boolean>) Preconditions.checkNotNullFromProvides(instance.getAuthNetworks());
  }
}
