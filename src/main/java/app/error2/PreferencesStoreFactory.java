/*
 * Builds ErrorCodeRepository objects from three injected providers. get() asks each provider for
 * its value and passes the three to the repository constructor. createStore does the same from
 * values the caller already holds.
 */
package app.error2;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;

import app.factories.DependencyFactory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PreferencesStoreFactory implements DependencyFactory<ErrorCodeRepository> {
    private final Provider<StringProvider> eventProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<JsonConverter> configProvider;

    public PreferencesStoreFactory(Provider<StringProvider> eventProvider, Provider<SharedPreferences> preferencesProvider, Provider<JsonConverter> configProvider) {
        this.eventProvider = eventProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    /**
     * Returns a new factory, not a repository.
     */
    public static PreferencesStoreFactory newInstance(Provider<StringProvider> eventProvider, Provider<SharedPreferences> preferencesProvider, Provider<JsonConverter> configProvider) {
        return new PreferencesStoreFactory(eventProvider, preferencesProvider, configProvider);
    }

    /**
     * Builds a repository directly, with no provider lookup.
     */
    public static ErrorCodeRepository createStore(StringProvider stringProvider, SharedPreferences sharedPreferences, JsonConverter jsonConverter) {
        return new ErrorCodeRepository(stringProvider, sharedPreferences, jsonConverter);
    }

    @Override
    public ErrorCodeRepository get() {
        // The providers are resolved in constructor order on every call, and each call constructs
        // a new repository.
        return createStore(this.eventProvider.get(), this.preferencesProvider.get(), this.configProvider.get());
    }
}
