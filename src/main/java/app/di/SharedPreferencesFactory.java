/*
 * Factory that obtains SharedPreferences for the Application supplied by its provider, delegating
 * the lookup to AppProviders.getSharedPreferences.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import injection.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SharedPreferencesFactory implements Factory {
    private final Provider applicationProvider;

    public SharedPreferencesFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static SharedPreferencesFactory create(Provider applicationProvider) {
        return new SharedPreferencesFactory(applicationProvider);
    }

    public static SharedPreferences provideSharedPreferences(Application application) {
        return (SharedPreferences) Preconditions.requireNonNull(AppProviders.getSharedPreferences(application));
    }

    @Override
    public SharedPreferences get() {
        // The provider's value is cast to Application, so it must supply an Application rather
        // than any other Context; the lookup is repeated on every get call.
        return provideSharedPreferences((Application) applicationProvider.get());
    }
}
