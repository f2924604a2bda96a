package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.ILanguageSettings;

import java.util.List;

/**
 * Internal view of the language settings, exposing what is configured.
 */
public interface IInternalLanguageSettings extends ILanguageSettings {

    boolean hasAudioLanguagesConfigured();

    boolean hasCCLanguagesConfigured();

    List<String> getConfiguredAudioLanguages();

    List<String> getConfiguredCCLanguages();
}
