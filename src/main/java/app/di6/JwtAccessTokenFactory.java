/*
 * Derives a JwtAccessToken from the SessionStore its provider returns by calling
 * SessionProviders.jwtAccessToken. The store is fetched anew on each get(). SessionStoreFactory is
 * the factory here that produces that type, so the store has to be available before a token can be
 * made.
 */
package app.di6;

import com.privoza.delta.common.jwt.JwtAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import session.SessionStore;

public final class JwtAccessTokenFactory implements Factory<JwtAccessToken> {
  private final Provider<SessionStore> sessionProvider;

  public JwtAccessTokenFactory(Provider<SessionStore> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static JwtAccessTokenFactory create(Provider<SessionStore> sessionProvider) {
    return new JwtAccessTokenFactory(sessionProvider);
  }

  public static JwtAccessToken provideJwtAccessToken(SessionStore session) {
    return (JwtAccessToken) Preconditions.checkNotNull(SessionProviders.jwtAccessToken(session));
  }

  @Override
  public JwtAccessToken get() {
    return provideJwtAccessToken((SessionStore) this.sessionProvider.get());
  }
}
