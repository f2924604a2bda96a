/*
 * Supplies SharedPreferences from ProvidersModule.preferences for the Application its provider
 * returns. ApplicationPreferencesFactory has the identical shape but calls
 * ProvidersModule.applicationPreferences, so swapping the two changes which module method produces
 * the preferences even though the types match.
 */
package app.di6;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public PreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static PreferencesFactory create(Provider<Application> applicationProvider) {
    return new PreferencesFactory(applicationProvider);
  }

  /**
   * A null from the module is rejected with NullPointerException.
   */
  public static SharedPreferences providePreferences(Application application) {
    return (SharedPreferences) Preconditions.checkNotNull(ProvidersModule.preferences(application));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Application) this.applicationProvider.get());
  }
}
