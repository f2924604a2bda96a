/*
 * Obtains SharedPreferences by reading the Application from its provider and passing it to
 * ProfileModule.provideSharedPreferences. The class keeps no result itself; DaggerAppComponent
 * wraps it in SingleCheck so the preferences are normally built once there.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public SharedPreferencesProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static SharedPreferencesProvider create(javax.inject.Provider provider) {
    return new SharedPreferencesProvider(provider);
  }

  public static SharedPreferences provideSharedPreferences(Application userSettings) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideSharedPreferences(userSettings));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences((Application) provider.get());
  }
}
