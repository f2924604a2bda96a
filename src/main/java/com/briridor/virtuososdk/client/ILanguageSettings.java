package com.briridor.virtuososdk.client;

/**
 * Audio and closed caption (CC) languages to download. With no language configured for a kind,
 * every language of that kind is allowed.
 */
public interface ILanguageSettings {

    ILanguageSettings addAudioLanguage(String language);

    ILanguageSettings removeAudioLanguage(String language);

    ILanguageSettings addCCLanguage(String language);

    ILanguageSettings removeCCLanguage(String language);

    /**
     * Clears the configured audio languages, so that all are allowed.
     */
    void allowAllAudioLanguages();

    /**
     * Clears the configured CC languages, so that all are allowed.
     */
    void allowAllCCLanguages();

    boolean audioLanguageAllowed(String language);

    boolean ccLanguageAllowed(String language);
}
