/*
 * Adapts an ISettings to BaseProfileManager: the headers, connection timeout and DRM properties
 * are each fetched from the wrapped settings on every call, with nothing cached.
 */
package com.briridor.virtuososdk.internal.impl;

import android.os.Bundle;

import app.download.BaseProfileManager;

import com.briridor.virtuososdk.client.ISettings;

import java.util.Map;

/**
 * ISettings wrapper exposed as a BaseProfileManager.
 */
public class SettingsWrapper implements BaseProfileManager {

    /**
     * Source for every getter; each getter delegates directly, so values always reflect the
     * current settings.
     */
    private final ISettings settings;

    public SettingsWrapper(ISettings settings) {
        this.settings = settings;
    }

    /**
     * Returns the global request headers as the Bundle produced by ISettings.
     */
    @Override
    public Bundle getHeaders() {
        return settings.getGlobalRequestHeaders();
    }

    @Override
    public int getTimeout() {
        return settings.getHTTPConnectionTimeout();
    }

    @Override
    public Map<String, String> getDrmProperties() {
        return settings.getPlatformDRMProperties();
    }
}
