/*
 * Builds a FacebookManager for Dagger by resolving a GraphRequestClient and a JsonParser and
 * passing both to the companion object of MyAccountModule. get() resolves both providers on every
 * call and delegates to the static provideFacebookManager, which rejects a null result. Any
 * caching therefore comes from the component's scoping, not from this factory.
 */
package com.privoza.delta.myaccount;

import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.facebook.FacebookManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAccountModule_Companion_ProvideFacebookManagerFactory implements Factory<FacebookManager> {
  private final Provider<GraphRequestClient> graphRequestClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public MyAccountModule_Companion_ProvideFacebookManagerFactory(
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.graphRequestClientProvider = graphRequestClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public FacebookManager get() {
    // The graph client is resolved before the parser, and both are fetched again on each get().
    return provideFacebookManager(graphRequestClientProvider.get(), jsonParserProvider.get());
  }

  public static MyAccountModule_Companion_ProvideFacebookManagerFactory create(
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new MyAccountModule_Companion_ProvideFacebookManagerFactory(graphRequestClientProvider, jsonParserProvider);
  }

  public static FacebookManager provideFacebookManager(GraphRequestClient graphRequestClient,
      JsonParser jsonParser) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MyAccountModule.Companion.provideFacebookManager(graphRequestClient, jsonParser));
  }
}
