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

    /** The video codecs to download; null or empty means no codec filter. */
    String[] getCodecs();

    /** The video resolutions to download; null or empty means no resolution filter. */
    String[] getResolutions();

    /** The codecs the client allows (reported with download requests); same as getCodecs(). */
    default String[] getAllowedTypes() {
        return getCodecs();
    }
}
