package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import injection.Preconditions;
import injection.Provider2;
import javax.inject.Provider;

/**
 * Turns the supplied Application into SharedPreferences obtained from AppProviders.
 */
public final class SharedPreferencesFactory implements Provider2 {
    private final Provider applicationProvider;

    public SharedPreferencesFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static SharedPreferencesFactory create(Provider applicationProvider) {
        return new SharedPreferencesFactory(applicationProvider);
    }

    public static SharedPreferences provideSharedPreferences(Application application) {
        // Fails fast when AppProviders returns null, so callers never get a null
        // SharedPreferences.
        return (SharedPreferences) Preconditions.checkNotNull(AppProviders.getSharedPreferences(application));
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences((Application) applicationProvider.get());
    }
}
