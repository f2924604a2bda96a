/*
 * Builds an analytics message for a cast receiver. The full constructor assembles a tree in which
 * Details holds Data, Data holds OmniConfig and OmniConfig holds AccountInfo. It fills that tree
 * from the app's package version, a bundled JSON asset and the caller's arguments. Only the
 * @Expose fields are marked for Gson, so type and details make up the message. getVisitorId
 * supplies the session id.
 */
package com.privoza.delta.videoplayer.model.cast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class CastAnalytics {

    public static final String IS_RECEIVER_READY = "isReceiverReady";
    public static final String LOAD_OMNI_CONFIG = "loadOmniConfig";

    @Expose
    private String type;

    @Expose
    private Details details;

    public CastAnalytics(String type, String mvpd, String entitled, Context context, String trackingServer) {
        this.type = type;
        Details details = new Details();
        Data data = new Data();

        String versionName = null;
        String versionCode = null;

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        // If the package lookup fails, the stack trace is printed and both version values stay
        // null, which selects the unversioned host label below.
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
        }

        // Both parts must be non-empty for the versioned label; for versionName '3.1' and
        // versionCode 42 the suffix is '|v3.1(42)'.
        if (!TextUtils.isEmpty(versionCode) && !TextUtils.isEmpty(versionName)) {
            data.setEmbeddedHost("FOXNOW Android Chromecast" + "|v" + versionName + "(" + versionCode + ")");
        } else {
            data.setEmbeddedHost("FOXNOW Android Chromecast");
        }

        AccountInfo accountInfo = new AccountInfo();

        BufferedReader reader;
        String jsonString = null;
        // The asset is read line by line and joined with no separators; a read failure leaves
        // jsonString null.
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            final InputStream is = context.getAssets().open("ADBMobileConfig.json");
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            jsonString = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the asset could not be read, accountInfo is still attached below, but its account
        // and tracking server stay null.
        if (jsonString != null) {
            JsonParser parser = new JsonParser();
            JsonObject fullObject = (JsonObject) parser.parse(jsonString);
            JsonObject analytics = fullObject.getAsJsonObject("analytics");

            // The account comes from the 'rsids' string inside the top-level 'analytics' object.
            String account = analytics.get("rsids").getAsString();
            Timber.tag("ChromecastAnalytics").d("account: " + analytics.get("rsids").getAsString());
            Timber.tag("ChromecastAnalytics").d("trackingServer: " + trackingServer);

            accountInfo.setAccount(account);
            accountInfo.setTrackingServer(trackingServer);
        }

        OmniConfig omniConfig = new OmniConfig();

        omniConfig.setAccountInfo(accountInfo);
        Timber.tag("ChromecastAnalytics").d("user id: " + getVisitorId());
        omniConfig.setOmniSessionId(getVisitorId());
        omniConfig.setSource("fox");
        // setMvpd also writes network and playerId; the setNetwork call after it writes network
        // again.
        omniConfig.setMvpd(mvpd, "fox", "Android AvPlayer");
        omniConfig.setEntitled(entitled);
        omniConfig.setNetwork("fox");

        data.setOmniConfig(omniConfig);
        data.setHost("https://player.media.example");

        details.setData(data);

        this.details = details;
    }

    /**
     * Leaves details null, so under Gson's default null handling the serialized message carries
     * only type.
     */
    public CastAnalytics(String type) {
        this.type = type;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    public CastAnalytics withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * @return The details
     */
    public Details getDetails() {
        return details;
    }

    /**
     * @param details The details
     */
    public void setDetails(Details details) {
        this.details = details;
    }

    public CastAnalytics withDetails(Details details) {
        this.details = details;
        return this;
    }

    /**
     * Prefers the configured user identifier and falls back to the tracking identifier when that
     * one is null or empty.
     */
    public String getVisitorId() {
        String id = Config.getUserIdentifier();
        if (TextUtils.isEmpty(id)) {
            id = Analytics.getTrackingIdentifier();
        }

        return id;
    }
}
