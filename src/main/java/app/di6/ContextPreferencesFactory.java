/*
 * Supplies SharedPreferences via ProvidersModule.contextPreferences from whatever Context its
 * provider returns. SharedPreferencesFactory has the same shape but calls
 * ProvidersModule.sharedPreferences.
 */
package app.di6;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public ContextPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPreferencesFactory create(Provider<Context> contextProvider) {
    return new ContextPreferencesFactory(contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null; the Context itself is passed on
   * unchecked.
   */
  public static SharedPreferences providePreferences(Context context) {
    return (SharedPreferences) Preconditions.checkNotNull(ProvidersModule.contextPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Context) this.contextProvider.get());
  }
}
