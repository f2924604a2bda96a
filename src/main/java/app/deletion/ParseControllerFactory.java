package app.deletion;

import android.content.Context;

import hls.ads.MpfFragment;

/**
 * Creates ParseController instances from the context, authority and parser providers.
 */
public final class ParseControllerFactory implements nt0.e_2 {
  private final ow0.a_2 contextProvider;
  private final ow0.a_2 authorityProvider;
  private final ow0.a_2 parserProvider;

  public ParseControllerFactory(
      ow0.a_2 contextProvider,
      ow0.a_2 authorityProvider,
      ow0.a_2 parserProvider) {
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
      ow0.a_2 contextProvider,
      ow0.a_2 authorityProvider,
      ow0.a_2 parserProvider) {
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
