/*
 * Mirrors the sign-in factory but delegates to EmailSignUpModule.Companion.provideFacebookManager,
 * so the sign-up graph gets its FacebookManager from its own module method. get() resolves the
 * four providers in declaration order and passes them through the static provideFacebookManager,
 * which null-checks the module's return. No instance is cached here; repeated get() calls run the
 * module method again. Changing one module's method does not affect the other factory.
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
public final class EmailSignUpModule_Companion_ProvideFacebookManagerFactory implements Factory<FacebookManager> {
  /**
   * Held unresolved; the listener is only fetched when get() runs, not when the factory is built.
   */
  private final Provider<FacebookManagerListener> facebookManagerListenerProvider;

  private final Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider;

  private final Provider<GraphRequestClient> graphRequestClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public EmailSignUpModule_Companion_ProvideFacebookManagerFactory(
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
    // A fresh lookup on every call, so two get() calls may produce managers wired to different
    // listener instances.
    return provideFacebookManager(facebookManagerListenerProvider.get(), facebookLoginApiErrorListenerProvider.get(), graphRequestClientProvider.get(), jsonParserProvider.get());
  }

  public static EmailSignUpModule_Companion_ProvideFacebookManagerFactory create(
      Provider<FacebookManagerListener> facebookManagerListenerProvider,
      Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider,
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new EmailSignUpModule_Companion_ProvideFacebookManagerFactory(facebookManagerListenerProvider, facebookLoginApiErrorListenerProvider, graphRequestClientProvider, jsonParserProvider);
  }

  /**
   * Usable without providers, for example when the caller already holds all four collaborators.
   */
  public static FacebookManager provideFacebookManager(FacebookManagerListener listener,
      FacebookLoginApiErrorListener facebookLoginApiErrorListener,
      GraphRequestClient graphRequestClient, JsonParser jsonParser) {
    // A null return from the module throws NullPointerException here instead of being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(EmailSignUpModule.Companion.provideFacebookManager(listener, facebookLoginApiErrorListener, graphRequestClient, jsonParser));
  }
}
