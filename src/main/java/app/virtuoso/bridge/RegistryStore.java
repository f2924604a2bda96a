/*
 * String key-value store that can also derive a URL and a user agent from a Context and
 * SettingsExt. isLoaded() and RegistryListener callbacks let callers wait until loading has
 * finished.
 */
package app.virtuoso.bridge;

import android.content.Context;

public interface RegistryStore {
    void putValue(String key, String value);

    String get(String key);

    String buildUrl(Context context, SettingsExt settings);

    String getUserAgentFor(Context context, SettingsExt settings);

    interface RegistryListener {
        void registryLoaded();
    }

    void addRegistryListener(RegistryListener listener);

    void removeRegistryListener(RegistryListener listener);

    boolean isLoaded();
}
