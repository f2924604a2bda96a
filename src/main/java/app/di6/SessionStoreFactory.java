/*
 * Builds the SessionStore from a FeatureFlagReader, two SharedPreferences and a JsonConverter
 * through SessionProviders.sessionStore. Field names do not describe their types: authProvider
 * supplies the FeatureFlagReader, and clockProvider supplies the JsonConverter, the type
 * StoreFactory produces. JwtAccessTokenFactory consumes the resulting store.
 */
package app.di6;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonConverter;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import session.SessionStore;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<SharedPreferences> cachePreferences;

  private final Provider<JsonConverter> clockProvider;

  private final Provider<FeatureFlagReader> authProvider;

  private final Provider<SharedPreferences> sessionPreferences;

  /**
   * sessionPreferences and cachePreferences share the SharedPreferences type, so the compiler
   * cannot catch them being swapped. Keep the order session, then cache, identical in the
   * constructor, create, get() and provideSessionStore.
   */
  public SessionStoreFactory(Provider<FeatureFlagReader> authProvider, Provider<SharedPreferences> sessionPreferences, Provider<SharedPreferences> cachePreferences, Provider<JsonConverter> clockProvider) {
    this.authProvider = authProvider;
    this.sessionPreferences = sessionPreferences;
    this.cachePreferences = cachePreferences;
    this.clockProvider = clockProvider;
  }

  public static SessionStoreFactory create(Provider<FeatureFlagReader> authProvider, Provider<SharedPreferences> sessionPreferences, Provider<SharedPreferences> cachePreferences, Provider<JsonConverter> clockProvider) {
    return new SessionStoreFactory(authProvider, sessionPreferences, cachePreferences, clockProvider);
  }

  public static SessionStore provideSessionStore(FeatureFlagReader featureFlags, SharedPreferences sessionPreferences, SharedPreferences cachePreferences, JsonConverter converter) {
    return (SessionStore) Preconditions.checkNotNull(SessionProviders.sessionStore(featureFlags, sessionPreferences, cachePreferences, converter));
  }

  @Override
  public SessionStore get() {
    // The second argument comes from sessionPreferences and the third from cachePreferences,
    // matching the parameter order of SessionProviders.sessionStore.
    return provideSessionStore((FeatureFlagReader) this.authProvider.get(), (SharedPreferences) this.sessionPreferences.get(), (SharedPreferences) this.cachePreferences.get(), (JsonConverter) this.clockProvider.get());
  }
}
