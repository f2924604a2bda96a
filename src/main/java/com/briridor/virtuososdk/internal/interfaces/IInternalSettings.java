package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.ISettings;

/**
 * Internal settings: the client settings plus the stored language and mime type settings and the
 * QA DRM refresh switch.
 */
public interface IInternalSettings extends ISettings {

    IInternalLanguageSettings getInternalLanguageSettings();

    IInternalMimeTypeSettings getInternalMimeSettings();

    /**
     * Stores the languages given in their serialised form.
     */
    IInternalSettings updateLanguageSettings(String languages);

    /**
     * Stores the mime type settings given in their serialised form.
     */
    IInternalSettings updateMimeTypeSettings(String settings);

    boolean QADRMRefreshTimeEnabled();

    IInternalSettings setQADRMRefreshEnabled(boolean enable);

    IInternalSettings resetQADRMRefreshEnabled();
}
