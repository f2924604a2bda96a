/*
 * Gathers the fields that describe one player error or warning into a string map, keyed by the
 * constant names declared below, and exposes each field through a getter. Each constructor first
 * writes its status-specific entries (log type, details, status) and then calls populateFields,
 * which copies values from the StreamMedia, its tracking properties and the Android Build
 * constants. Getters read the map through DataDogLoggingUtils.getDataDogLoggingData, except
 * getError, which reads its own field. toString writes each map entry as one "key: value" line.
 */
package com.valroto.android.video.player.listener.logging;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.listener.logging.utils.DataDogLoggingUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@Deprecated(since = "5.9.26", forRemoval = true)
public class LoggingUtils {

    private final String ENV = "env";
    private final String APP_NAME = "appName";
    private final String APP_VERSION = "appVersion";
    private final String PLATFORM = "platform";
    private final String PLAYER_VERSION = "playerVersion";
    private final String ASSET_NAME = "assetName";
    private final String STREAM_TYPE = "streamType";
    private final String CDN = "cdn";
    private final String PIPELINE = "pipeline";
    private final String VIEWER_ID = "viewerId";
    private final String DEVICE_NAME = "deviceName";
    private final String DEVICE_MODEL = "deviceModel";
    private final String OS = "os";
    private final String OSV = "osv";
    private final String DRM = "drm";
    private final String REGION = "region";
    private final String LOG_TYPE = "logType";
    private final String DETAILS = "details";
    private final String STATUS = "status";
    private final String EPGLISTING = "epglisting";
    private final String CMCD_SESSIONID = "sessionid";
    private final String CURRENT_RES = "currentres";

    private final String IS_PIP = "ispip";
    private final String CONTENT_TYPE = "contenttype";
    private final String STREAM_CAPA = "streamcapa";
    private final String RETRY = "retry";
    /**
     * Values may be null, because several puts copy getters that can return null. Entries are
     * written only while a constructor runs, either directly or through populateFields.
     */
    @NonNull
    private final HashMap<String, String> loggingData = new HashMap<>();
    /**
     * Kept outside loggingData, so toString never prints it; only getError exposes it.
     */
    private final String error;

    /**
     * Error constructor: sets status to "err" and records picture-in-picture mode and current
     * resolution before the shared fields. A null details argument is stored as the text "null".
     */
    public LoggingUtils(String appVersion, StreamMedia streamMedia, String logType, String error, String details) {
        this.error = error;
        // Read before populateFields runs, so the resolution is taken from streamMedia exactly as
        // passed in; a null streamMedia yields null here and for IS_PIP.
        String old = streamMedia == null ? null : streamMedia.getCurrentRes();
        loggingData.put(LOG_TYPE, logType);
        loggingData.put(DETAILS, details == null ? "null" : details);
        loggingData.put(STATUS, "err");
        loggingData.put(IS_PIP, streamMedia == null ? null : String.valueOf(streamMedia.getIsPIPMode()));
        // An empty resolution string is stored as null, the same as no resolution at all.
        loggingData.put(CURRENT_RES, Objects.equals(old, "") ? null : old);
        populateFields(appVersion, streamMedia);
    }

    /**
     * Warning constructor: status is "warn", log type is fixed to "player", and a null details
     * argument becomes "n/a". No IS_PIP or CURRENT_RES entry is written.
     */
    public LoggingUtils(String appVersion, StreamMedia streamMedia, String details) {
        this.error = "Non-error";
        loggingData.put(DETAILS, details == null ? "n/a" : details);
        loggingData.put(STATUS, "warn");
        loggingData.put(LOG_TYPE, "player");
        populateFields(appVersion, streamMedia);
    }

    @NonNull
    public String getStatus() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, STATUS);
    }

    @NonNull
    public String getCMCD_SESSIONID() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, CMCD_SESSIONID);
    }

    @NonNull
    public String getPlayerVersion() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, PLAYER_VERSION);
    }

    @NonNull
    public String getEnv() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, ENV);
    }

    @NonNull
    public String getAppName() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, APP_NAME);
    }

    @NonNull
    public String getAppVersion() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, APP_VERSION);
    }

    @NonNull
    public String getPlatform() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, PLATFORM);
    }

    @NonNull
    public String getAssetName() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, ASSET_NAME);
    }

    @NonNull
    public String getStreamType() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, STREAM_TYPE);
    }

    @NonNull
    public String getCdn() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, CDN);
    }

    @NonNull
    public String getPipeline() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, PIPELINE);
    }

    @NonNull
    public String getViewerId() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, VIEWER_ID);
    }

    @NonNull
    public String getDeviceName() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, DEVICE_NAME);
    }

    @NonNull
    public String getDeviceModel() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, DEVICE_MODEL);
    }


    @NonNull
    public String getOs() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, OS);
    }

    @NonNull
    public String getOsv() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, OSV);
    }

    @NonNull
    public String getDrm() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, DRM);
    }

    @NonNull
    public String getRegion() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, REGION);
    }

    @NonNull
    public String getLogType() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, LOG_TYPE);
    }

    @NonNull
    public String getDetails() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, DETAILS);
    }

    @NonNull
    public String getEPGListing() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, EPGLISTING);
    }

    /**
     * Substitutes the text "null" for a null error, matching how the error constructor treats null
     * details.
     */
    @NonNull
    public String getError() {
        return error == null ? "null" : error;
    }

    @NonNull
    public String getCurrentRes() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, CURRENT_RES);
    }

    @NonNull
    public String isPIP() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, IS_PIP);
    }

    @NonNull
    public String getContentType() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, CONTENT_TYPE);
    }

    @NonNull
    public String getStreamCapa() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, STREAM_CAPA);
    }

    @NonNull
    public String getRetry() {
        return DataDogLoggingUtils.getDataDogLoggingData(loggingData, RETRY);
    }

    private String getFormattedPlayerVersion() {
        StringBuilder player = new StringBuilder();
        player.append("APF").append(" ").append("5.9.29.1");
        return player.toString();
    }

    /**
     * Fills the shared fields. A null appVersion or streamMedia returns early with a warning,
     * which leaves only the entries the constructor already wrote.
     */
    private void populateFields(String appVersion, StreamMedia streamMedia) {
        if (appVersion == null) {
            Log.w("DataDog", "appVersion is null, bailing out of populating fields");
            return;
        }

        if (streamMedia == null) {
            Log.w("DataDog", "streamMedia is null, bailing out of populating fields");
            return;
        }

        // Any exception ends population partway through, and entries put before it stay in the
        // map. For example, a non-String "environment" value fails at the cast, so nothing after
        // ENV is added.
        try {
            if (streamMedia.getAdditionalFields() != null) {
                loggingData.put(ENV, (String) streamMedia.getAdditionalFields().get("environment"));
            }


            StreamProperties streamProperties = null;

            // Properties are used only when both the tracking data and its properties are present.
            // Otherwise every property-derived key stays absent.
            if (streamMedia.getTrackingData() != null && streamMedia.getTrackingData().getProperties() != null) {
                StreamTrackingData streamTrackingData = streamMedia.getTrackingData();
                streamProperties = streamTrackingData.getProperties();
            }

            if (streamProperties != null) {

                loggingData.put(APP_NAME, streamProperties.getAppName());
                loggingData.put(PLATFORM, streamProperties.getPlatform());
                loggingData.put(ASSET_NAME, streamProperties.getAssetName());

                loggingData.put(CDN, streamProperties.getCDN());
                loggingData.put(PIPELINE, streamProperties.getMuxSubPropertyId());
                loggingData.put(VIEWER_ID, streamProperties.getMuxViewerUserId());

                loggingData.put(DRM, streamProperties.getDRM());
                loggingData.put(REGION, streamProperties.getRegion());
                loggingData.put(CONTENT_TYPE, streamProperties.getContentType());

                // The session id is stored only when it is non-null and non-empty, so
                // getCMCD_SESSIONID sees no entry for an empty id.
                if (streamProperties.getSessionID() != null && !streamProperties.getSessionID().isEmpty()) {
                    loggingData.put(CMCD_SESSIONID, streamProperties.getSessionID());
                }

            }


            // Live restart takes precedence over the live flag. Without properties and without
            // live restart, the type stays "UNKNOWN".
            String streamType = "UNKNOWN";
            if (streamMedia.getIsLiveRestart()) {
                streamType = "liveRestart";
            } else if (streamProperties != null) {
                streamType = streamProperties.getIsLive() ? "live" : "vod";
            }

            // The brand is compared case-sensitively with "amazon". Any other brand, including a
            // differently cased one, is reported as "Android".
            String os = Build.BRAND;
            String platform = os.equals("amazon") ? "FireTV" : "Android";
            String deviceName = os.equals("amazon") ? "Amazon Fire TV" : "Android Device";

            String playerVersion = getFormattedPlayerVersion();

            // Convert stream capabilities to string
            if (streamMedia.getStreamCapabilities() != null) {
                StringBuilder sb = new StringBuilder("[");
                streamMedia.getStreamCapabilities().forEach(item -> sb.append(item + ", "));
                // Swaps the trailing ", " for "]". Two items a and b give "[a, b, " (length 8),
                // and replace(6, 8) yields "[a, b]". An empty list leaves "[" (length 1), where
                // max keeps the start at 1, giving "[]".
                sb.replace(Math.max(1, sb.length() - 2), sb.length(), "]");
                String streamCapa = sb.toString();

                loggingData.put(STREAM_CAPA, streamCapa);
            }

            // These keys are written last, so they are set only when no earlier step threw.
            loggingData.put(APP_VERSION, appVersion);
            loggingData.put(PLAYER_VERSION, playerVersion);
            loggingData.put(STREAM_TYPE, streamType);
            loggingData.put(DEVICE_NAME, deviceName);
            loggingData.put(DEVICE_MODEL, Build.MODEL);
            loggingData.put(OS, platform);
            loggingData.put(OSV, Build.VERSION.RELEASE);
            loggingData.put(EPGLISTING, streamMedia.getId());
            // The retry flag is stored as the text "true" or "false".
            loggingData.put(RETRY, String.valueOf(streamMedia.getIsRetry()));
        } catch (Exception e) {
            Log.e("DataDog", "LoggingUtils::populateFields -> Something has gone wrong while attempting to populate the fields with the StreamMedia data");
        }
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // HashMap iteration order is unspecified, so the line order is not fixed. Null values
        // print as "null".
        for (Map.Entry<String, String> entry : loggingData.entrySet()) {
            sb.append(entry.getKey());
            sb.append(": ");
            sb.append(entry.getValue());
            sb.append("\n");
        }

        return sb.toString();
    }
}
