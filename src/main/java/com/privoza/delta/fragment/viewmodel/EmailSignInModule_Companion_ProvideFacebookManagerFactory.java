/*
 * Produces a FacebookManager by resolving a listener, an error listener, a GraphRequestClient and
 * a JsonParser from four providers and passing them to
 * EmailSignInModule.Companion.provideFacebookManager. Each get() repeats all four lookups and the
 * module call, and nothing is kept between calls. Any sharing of the result therefore comes from
 * the providers supplied or from a caching wrapper placed around this factory. The static
 * provideFacebookManager lets code that already holds the four objects reach the same null-checked
 * module call without providers.
 */
package com.privoza.delta.fragment.viewmodel;

import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailSignInModule_Companion_ProvideFacebookManagerFactory implements Factory<FacebookManager> {
  /**
   * Providers stay unresolved until get(), so constructing this factory builds none of its
   * dependencies.
   */
  private final Provider<FacebookManagerListener> facebookManagerListenerProvider;

  private final Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider;

  private final Provider<GraphRequestClient> graphRequestClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public EmailSignInModule_Companion_ProvideFacebookManagerFactory(
      Provider<FacebookManagerListener> facebookManagerListenerProvider,
      Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider,
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.facebookManagerListenerProvider = facebookManagerListenerProvider;
    this.facebookLoginApiErrorListenerProvider = facebookLoginApiErrorListenerProvider;
    this.graphRequestClientProvider = graphRequestClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public FacebookManager get() {
    // Each call resolves all four providers again; if they are unscoped, every FacebookManager
    // receives its own listener, client and parser.
    return provideFacebookManager(facebookManagerListenerProvider.get(), facebookLoginApiErrorListenerProvider.get(), graphRequestClientProvider.get(), jsonParserProvider.get());
  }

  /**
   * The static create method is the entry point used by wiring code in place of the constructor;
   * both store the same four providers.
   */
  public static EmailSignInModule_Companion_ProvideFacebookManagerFactory create(
      Provider<FacebookManagerListener> facebookManagerListenerProvider,
      Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider,
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new EmailSignInModule_Companion_ProvideFacebookManagerFactory(facebookManagerListenerProvider, facebookLoginApiErrorListenerProvider, graphRequestClientProvider, jsonParserProvider);
  }

  public static FacebookManager provideFacebookManager(FacebookManagerListener listener,
      FacebookLoginApiErrorListener facebookLoginApiErrorListener,
      GraphRequestClient graphRequestClient, JsonParser jsonParser) {
    // A null result from the module method makes checkNotNullFromProvides throw
    // NullPointerException, so a null FacebookManager never reaches the graph.
    return Preconditions.checkNotNullFromProvides(EmailSignInModule.Companion.provideFacebookManager(listener, facebookLoginApiErrorListener, graphRequestClient, jsonParser));
  }
}
