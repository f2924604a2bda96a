package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Gets SharedPreferences from the Application; the component wraps it so one instance is shared.
 */
public final class SharedPreferencesProvider implements nt0.e_2 {
  private final ow0.a_2 provider;

  public SharedPreferencesProvider(ow0.a_2 provider) {
    this.provider = provider;
  }

  public static SharedPreferencesProvider create(ow0.a_2 provider) {
    return new SharedPreferencesProvider(provider);
  }

  public static SharedPreferences provideSharedPreferences(Application userSettings) {
    // The result passes through nt0.h_2.e before it is returned.
    return nt0.h_2.e(ProfileModule.provideSharedPreferences(userSettings));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences((Application) provider.get());
  }
}
