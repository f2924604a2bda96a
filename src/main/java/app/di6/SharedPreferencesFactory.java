/*
 * Supplies SharedPreferences from ProvidersModule.sharedPreferences for the Context its provider
 * returns, and throws NullPointerException on a null result.
 */
package app.di6;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  /**
   * Has the same signature as ContextPreferencesFactory.providePreferences but calls a different
   * module method, so choosing between them selects which module method runs.
   */
  public static SharedPreferences providePreferences(Context context) {
    return (SharedPreferences) Preconditions.checkNotNull(ProvidersModule.sharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Context) this.contextProvider.get());
  }
}
