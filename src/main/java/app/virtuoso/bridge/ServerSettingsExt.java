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

    /** Adds one to the stored count of app launches not yet reported. */
    void incrementLaunchCount();

    /** The stored count of app launches not yet reported. */
    int getLaunchCount();

    /** Sets the launch count back to 0 once the launch event has been stored. */
    void resetLaunchCount();

    /** Records when the launch count was last reported, in milliseconds. */
    void setLastLaunchReportTime(long millis);

    /** Whether permission is required when an asset is queued (IServerSettings.getRequirePermissionOnQueued). */
    default boolean isRpqEnabled() {
        return getRequirePermissionOnQueued();
    }

    /** The expiry after download the backplane set, applied to new assets. */
    default long getDefaultExpiryAfterDownload() {
        return getExpireAfterDownload();
    }

    /** The expiry after play the backplane set, applied to new assets. */
    default long getDefaultExpiryAfterPlay() {
        return getExpireAfterPlay();
    }
}
