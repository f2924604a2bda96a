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

}
