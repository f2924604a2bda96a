/*
 * Produces a JsonConverter by calling asParser on the JsonConverters module with the
 * SwitchingJsonParser from its provider. The module instance is fixed at construction, while the
 * parser is fetched on every get(). The field named preferencesProvider supplies that parser, not
 * preferences. SessionStoreFactory takes this JsonConverter as its fourth input.
 */
package app.di6;

import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.SwitchingJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactory implements Factory<JsonConverter> {
  private final JsonConverters dataModule;

  private final Provider<SwitchingJsonParser> preferencesProvider;

  public StoreFactory(JsonConverters dataModule, Provider<SwitchingJsonParser> preferencesProvider) {
    this.dataModule = dataModule;
    this.preferencesProvider = preferencesProvider;
  }

  public static StoreFactory create(JsonConverters dataModule, Provider<SwitchingJsonParser> preferencesProvider) {
    return new StoreFactory(dataModule, preferencesProvider);
  }

  public static JsonConverter provideStore(JsonConverters instance, SwitchingJsonParser parser) {
    return (JsonConverter) Preconditions.checkNotNull(instance.asParser(parser));
  }

  @Override
  public JsonConverter get() {
    return provideStore(this.dataModule, (SwitchingJsonParser) this.preferencesProvider.get());
  }
}
