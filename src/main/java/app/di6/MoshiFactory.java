/*
 * Supplies a Moshi by calling buildMoshi() on the JsonConverters module fixed at construction.
 * ConverterFactoryFactory takes the Moshi type as its second input, and a null from buildMoshi()
 * becomes a NullPointerException.
 */
package app.di6;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  private final JsonConverters dataModule;

  public MoshiFactory(JsonConverters dataModule) {
    this.dataModule = dataModule;
  }

  public static MoshiFactory create(JsonConverters dataModule) {
    return new MoshiFactory(dataModule);
  }

  public static Moshi provideMoshi(JsonConverters instance) {
    return (Moshi) Preconditions.checkNotNull(instance.buildMoshi());
  }

  @Override
  public Moshi get() {
    return provideMoshi(this.dataModule);
  }
}
