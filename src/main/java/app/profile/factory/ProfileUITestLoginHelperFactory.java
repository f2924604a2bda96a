/*
 * Dagger factory that builds a ProfileUITestLoginHelper from a SharedPreferences provider and a
 * ProfileAccountInteractor provider. The static create wraps the two providers for use in the
 * graph. get() resolves both providers on every call and passes the values to newInstance.
 * newInstance always calls the constructor, so each get() yields a new helper. Callers that
 * already hold both values can use newInstance directly.
 */
package app.profile.factory;

import android.content.SharedPreferences;

import app.profile.ProfileAccountInteractor;

import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ProfileUITestLoginHelperFactory implements Factory<ProfileUITestLoginHelper> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ProfileAccountInteractor> configProvider;

    public ProfileUITestLoginHelperFactory(Provider<SharedPreferences> preferencesProvider, Provider<ProfileAccountInteractor> configProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ProfileUITestLoginHelper get() {
        // Providers are resolved at call time and nothing is cached in this factory.
        return newInstance(
                preferencesProvider.get(),
                configProvider.get()
        );
    }

    public static ProfileUITestLoginHelperFactory create(Provider<SharedPreferences> preferencesProvider, Provider<ProfileAccountInteractor> configProvider) {
        return new ProfileUITestLoginHelperFactory(preferencesProvider, configProvider);
    }

    public static ProfileUITestLoginHelper newInstance(SharedPreferences preferences, ProfileAccountInteractor profileInteractor) {
        return new ProfileUITestLoginHelper(preferences, profileInteractor);
    }
}
