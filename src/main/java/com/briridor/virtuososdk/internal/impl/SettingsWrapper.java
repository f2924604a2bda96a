package com.briridor.virtuososdk.internal.impl;

import android.os.Bundle;

import download.DownloadSettingsSource;

import com.briridor.virtuososdk.client.ISettings;

import java.util.Map;

/**
 * ISettings wrapper exposed as a DownloadSettingsSource.
 */
public class SettingsWrapper implements DownloadSettingsSource {

    /**
     * Every call is delegated to this instance, so results reflect the wrapped settings at call
     * time rather than a snapshot.
     */
    private final ISettings settings;

    public SettingsWrapper(ISettings settings) {
        this.settings = settings;
    }

    @Override
    public Bundle getSettingsBundle() {
        return settings.getSettingsBundle();
    }

    @Override
    public int getSettingsInt() {
        return settings.getSettingsInt();
    }

    @Override
    public Map getSettingsMap() {
        return settings.getSettingsMap();
    }
}
