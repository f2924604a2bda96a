package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.ILanguageSettings;

import java.util.List;

/**
 * Adds plain language lists to the SDK language settings; audio languages are kept in a separate
 * list.
 */
public interface LanguageSettingsExt extends ILanguageSettings {
    List getLanguages();
    List getAudioLanguages();

    /** True when a language filter is set. */
    default boolean hasLanguages() {
        List languages = getLanguages();
        return languages != null && !languages.isEmpty();
    }

    /** True when an audio language filter is set. */
    default boolean hasAudioLanguages() {
        List languages = getAudioLanguages();
        return languages != null && !languages.isEmpty();
    }

}
