package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.IServerSettings;

/**
 * Extends the SDK server settings with setters, connection queries and persistence.
 */
public interface ServerSettingsExt extends IServerSettings {
    void setBaseUrl(String url);

    void setApiKey(String apiKey);

    void setDebug(boolean isDebug);

    /**
     * Setters stage values that take effect only once apply runs.
     */
    void apply();

    /**
     * Returns the SDK settings view, which callers can use after a refresh.
     */
    IServerSettings refresh();

    boolean isConnected();

    String getUserAgent();

    boolean isRegistered();

    boolean isEnabled();

    String getHost();

    int getPort();

    boolean isSecure();

    /**
     * The timeout is set as a long in milliseconds but read back as an int, so values beyond the
     * int range cannot round-trip.
     */
    void setTimeoutMillis(long timeoutMillis);

    int getTimeout();

    void setRetries(int retries);

    int getMaxRetries();

    void reconnect();

    /**
     * The port is passed here as a string, while getPort returns an int.
     */
    void configure(String host, String port, String apiKey, String userAgent);

    /**
     * Listeners are called when the settings change.
     */
    interface ServerSettingsListener {
        void onSettingsChanged();
    }

    void addListener(ServerSettingsListener listener);

    void save();

    void clear();

    void load();

    void resetSettings();
}
