/*
 * Turns a Context provider into SharedPreferences. get resolves the Context on every call and
 * passes it to NetworkModule.getErrorCodePreferences, and a null result becomes a
 * NullPointerException. AppComponentImpl wraps this factory in SingleCheck and feeds it to
 * ErrorMessageProviderFactory.
 */
package app.di4;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PreferencesProvider implements Factory {

    private final javax.inject.Provider contextProvider;

    public PreferencesProvider(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferencesProvider create(javax.inject.Provider contextProvider) {
        return new PreferencesProvider(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(NetworkModule.getErrorCodePreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences((Context) contextProvider.get());
    }
}
