package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.ISettings;

/**
 * Extends the SDK settings and exposes the extended mime-type and language settings types.
 */
public interface SettingsExt extends ISettings {
    /**
     * Returns the base ISettings type, so the extended getters need a cast after a refresh.
     */
    ISettings refresh();

    boolean isAutoSync();

    int getMaxDownloads();

    boolean isDebugMode();

    int getSdkVersion();

    MimeTypeSettingsExt getMimeTypeSettings();

    LanguageSettingsExt getLanguageSettings();
}
