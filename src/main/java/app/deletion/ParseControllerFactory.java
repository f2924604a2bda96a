package app.deletion;

import android.content.Context;

import hls.ads.MpfFragment;

/**
 * Creates ParseController instances from the context, authority and parser providers.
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
  public ParseController get() {
    // The casts rely on each provider returning the matching type; a mismatch throws
    // ClassCastException here.
    return newController((Context) contextProvider.get(), (String) authorityProvider.get(), (MpfFragment) parserProvider.get());
  }

  public static ParseControllerFactory create(
      javax.inject.Provider contextProvider,
      javax.inject.Provider authorityProvider,
      javax.inject.Provider parserProvider) {
    return new ParseControllerFactory(contextProvider, authorityProvider, parserProvider);
  }

  /**
   * Static path for callers that already hold the dependencies.
   */
  public static ParseController newController(
      Context context, String authority, MpfFragment segmentedParser) {
    return new ParseController(context, authority, segmentedParser);
  }
}
