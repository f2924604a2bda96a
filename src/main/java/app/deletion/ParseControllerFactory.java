/*
 * Dagger factory that builds the parsing manager from three providers. Each get call reads all
 * three providers afresh, casts their values to Context, String and IManifestParseManager, and
 * passes them to ParsingManager_Factory.newInstance. As a result, every get returns a new
 * ParsingManager and never caches one. The create and newController static methods give generated
 * code a way to build the factory and make an instance directly without providers.
 */
package app.deletion;

import android.content.Context;

import com.briridor.virtuososdk.manager.ParsingManager;
import com.briridor.virtuososdk.manager.ParsingManager_Factory;
import com.briridor.virtuososdk.manifestparsing.IManifestParseManager;

/**
 * Creates the parsing manager (manager/ParsingManager) from the context, authority and parser providers.
 */
public final class ParseControllerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;
  private final javax.inject.Provider authorityProvider;
  private final javax.inject.Provider parserProvider;

  public ParseControllerFactory(
      javax.inject.Provider contextProvider,
      javax.inject.Provider authorityProvider,
      javax.inject.Provider parserProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ParsingManager get() {
    // A provider value of the wrong type makes the cast fail with a ClassCastException here.
    return newController((Context) contextProvider.get(), (String) authorityProvider.get(), (IManifestParseManager) parserProvider.get());
  }

  public static ParseControllerFactory create(
      javax.inject.Provider contextProvider,
      javax.inject.Provider authorityProvider,
      javax.inject.Provider parserProvider) {
    return new ParseControllerFactory(contextProvider, authorityProvider, parserProvider);
  }

  public static ParsingManager newController(
      Context context, String authority, IManifestParseManager segmentedParser) {
    return ParsingManager_Factory.newInstance(context, authority, segmentedParser);
  }
}
