package app.di6;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

/**
 * Supplies SharedPreferences derived from a Context. It is one of several SharedPreferences
 * factories here, and each calls a different ProvidersModule method.
 */
public final class ContextPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider2<Context> contextProvider;

  public ContextPreferencesFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPreferencesFactory create(Provider2<Context> contextProvider) {
    return new ContextPreferencesFactory(contextProvider);
  }

  /**
   * Delegates to ProvidersModule.contextPreferences; a null result is rejected by checkNotNull.
   */
  public static SharedPreferences providePreferences(Context context) {
    return (SharedPreferences) ProvisionChecks.checkNotNull(ProvidersModule.contextPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Context) this.contextProvider.get());
  }
}
