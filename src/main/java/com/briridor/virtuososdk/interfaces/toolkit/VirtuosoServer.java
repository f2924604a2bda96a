/*
 * Wraps server settings for the SDK and asks the background service to start the backplane.
 * startBackplane checks the backplane URL and the application keys, skips both checks when a
 * license key is present, then sends a startup broadcast whose action is prefixed with the package
 * prefix.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.virtuoso.bridge.ServerSettingsExt;
import app.status.ComponentInitializer;

import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.client.BackplaneException;
import com.briridor.virtuososdk.client.IServer;
import com.briridor.virtuososdk.client.IServerSettings;
import com.briridor.virtuososdk.service.VirtuosoService;

/**
 * Provides server information and contact
 */
public class VirtuosoServer implements IServer {
    private final ServerSettingsExt settings;
    private final String packagePrefix;
    private final Context context;


    public VirtuosoServer(final Context c, final String packagePrefix, final ServerSettingsExt settings) {
        this.context = c;
        this.packagePrefix = packagePrefix;
        this.settings = settings;
    }

    /**
     * Package-private access to the same settings object that getServerSettings returns.
     */
    ServerSettingsExt getSettings() {
        return this.settings;
    }

    @Override
    public int getTimeout() {
        return this.settings.getTimeout();
    }

    @Override
    public IServerSettings getServerSettings() {

        return this.settings;
    }

    public void startBackplane(final boolean downloadEnabled) throws BackplaneException {
        final boolean hasLicense = ComponentInitializer.hasLicenseKey();
        String url = SdkSettings.getBackplaneUrl();
        // Example: an empty URL with no license key throws; an empty URL with a license key passes
        // on.
        if (((url == null) || url.isEmpty()) && !hasLicense)
        	throw new BackplaneException("no backplane url");
        // Both user agent and host must be non-empty unless a license key is present.
        if ((TextUtils.isEmpty(this.settings.getUserAgent()) || TextUtils.isEmpty(this.settings.getHost())) && !hasLicense)
            throw new BackplaneException("invalid application keys");
        final Bundle data = new Bundle();
        data.putBoolean("download_enabled", downloadEnabled );
        data.putString("user", this.settings.getUserId());
        // Only sends the request to the service's message receiver; this method does not report
        // whether startup succeeds.
        SdkSettings.BroadcastHelper.sendBroadcast( this.packagePrefix + ".virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST", data, VirtuosoService.ServiceMessageReceiver.class);
    }

}
