package app.di6;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

/**
 * Yet another SharedPreferences binding, via ProvidersModule.sharedPreferences, selected by
 * qualifier.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider2<Context> contextProvider;

  public SharedPreferencesFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(Provider2<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  /**
   * A null result from ProvidersModule fails here.
   */
  public static SharedPreferences providePreferences(Context context) {
    return (SharedPreferences) ProvisionChecks.checkNotNull(ProvidersModule.sharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Context) this.contextProvider.get());
  }
}
