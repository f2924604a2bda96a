package app.profile.factory;

import android.content.SharedPreferences;

import app.profile.ProfileAccountInteractor;

import com.privoza.delta.profile.test.ProfileUITestLoginHelper;

import injection.Provider2;

/**
 * Provider that builds a new ProfileUITestLoginHelper on every get(), pulling fresh dependencies
 * from both providers each time.
 */
public final class ProfileUITestLoginHelperFactory implements Provider2<ProfileUITestLoginHelper> {
    private final provision.Provider2<SharedPreferences> preferencesProvider;
    private final provision.Provider2<ProfileAccountInteractor> configProvider;

    public ProfileUITestLoginHelperFactory(provision.Provider2<SharedPreferences> preferencesProvider, provision.Provider2<ProfileAccountInteractor> configProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ProfileUITestLoginHelper get() {
        // No caching takes place, so each call yields a distinct helper.
        return newInstance(
                preferencesProvider.get(),
                configProvider.get()
        );
    }

    public static ProfileUITestLoginHelperFactory create(provision.Provider2<SharedPreferences> preferencesProvider, provision.Provider2<ProfileAccountInteractor> configProvider) {
        return new ProfileUITestLoginHelperFactory(preferencesProvider, configProvider);
    }

    /**
     * Builds a helper directly from ready dependencies, without providers.
     */
    public static ProfileUITestLoginHelper newInstance(SharedPreferences preferences, ProfileAccountInteractor profileInteractor) {
        return new ProfileUITestLoginHelper(preferences, profileInteractor);
    }
}
