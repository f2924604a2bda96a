/*
 * Supplies SharedPreferences from ProvidersModule.applicationPreferences, using the Application
 * taken from its provider on each get() call. PreferencesFactory also maps an Application to
 * SharedPreferences, but through ProvidersModule.preferences. ContextPreferencesFactory and
 * SharedPreferencesFactory start from a Context instead, so which factory is bound decides which
 * module method runs.
 */
package app.di6;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public ApplicationPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationPreferencesFactory create(Provider<Application> applicationProvider) {
    return new ApplicationPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences providePreferences(Application application) {
    return (SharedPreferences) Preconditions.checkNotNull(ProvidersModule.applicationPreferences(application));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Application) this.applicationProvider.get());
  }
}
