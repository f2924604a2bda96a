/*
 * Supplies a Gson by calling buildGson() on the JsonConverters instance held since construction.
 * Unlike a provider field, that module stays fixed for the factory's lifetime, and each get()
 * calls buildGson() again.
 */
package app.di6;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final JsonConverters dataModule;

  public GsonFactory(JsonConverters dataModule) {
    this.dataModule = dataModule;
  }

  public static GsonFactory create(JsonConverters dataModule) {
    return new GsonFactory(dataModule);
  }

  public static Gson provideGson(JsonConverters instance) {
    return (Gson) Preconditions.checkNotNull(instance.buildGson());
  }

  @Override
  public Gson get() {
    return provideGson(this.dataModule);
  }
}
