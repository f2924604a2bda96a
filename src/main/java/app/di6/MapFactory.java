/*
 * Wraps the raw Map from its provider in a new MapHolder on every get() call; since new cannot
 * yield null, no null check is applied.
 */
package app.di6;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MapFactory implements Factory<MapHolder> {
  private final Provider<Map> mapProvider;

  public MapFactory(Provider<Map> mapProvider) {
    this.mapProvider = mapProvider;
  }

  public static MapFactory create(Provider<Map> mapProvider) {
    return new MapFactory(mapProvider);
  }

  public static MapHolder provideMapHolder(Map map) {
    return new MapHolder(map);
  }

  @Override
  public MapHolder get() {
    return provideMapHolder((Map) this.mapProvider.get());
  }
}
