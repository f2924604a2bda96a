/*
 * Turns a LoggingUtils snapshot into the fields of one log entry: a status, a message and a
 * comma-separated tag string, plus fixed source and service values. The constructor first asks
 * processIfNetworkError for a nested JSON message, which that method only builds when the error
 * text contains "Request:". Otherwise it falls back to a small JSON-like string. Tags are then
 * built from the LoggingUtils getters, with a session id added in front when one is present. Every
 * failure is caught and logged, so a partly built adapter keeps the starting values of any fields
 * not yet set.
 */
package com.valroto.android.video.player.listener.logging;

import android.util.Log;

import com.valroto.android.video.player.DebugLogger;
import com.google.gson.JsonObject;

import java.util.Map;

@Deprecated(since = "5.9.26", forRemoval = true)
class ErrorAdapter {
    /**
     * ddsource and service are never reassigned in this class, so every entry carries these same
     * two values.
     */
    private String ddsource = "player";
    private String service = "APF";
    private String status = "";
    private String message = null;
    private String ddtags = "";
    private String error = "";


    public ErrorAdapter(LoggingUtils logData, DebugLogger debugLogger) {
        try {
            // populate fields
            this.status = logData.getStatus();

            // determine if it is a non/network error
            message = processIfNetworkError(logData, debugLogger);

            // not a network error: plain error details
            if (message == null) {
                // The three-argument LoggingUtils constructor sets the error to "Non-error", so
                // warnings land under a "non-error" key and everything else lands under "error",
                // with the raw error and details texts dropped into the %s slots.
                message = logData.getError().equals("Non-error") ?
                        String.format("{\"non-error\": {\"message\": \"%s\", \"details\": \"%s\"}}, ",
                                logData.getError(), logData.getDetails()) :
                        String.format("{\"error\": {\"message\": \"%s\", \"details\": \"%s\"}}, ",
                                logData.getError(), logData.getDetails());
            }


            // Session tags are added unless the getter returns the text "null"; LoggingUtils only
            // stores a session id when it is non-null and non-empty.
            boolean isCMCD = !logData.getCMCD_SESSIONID().equals("null");
            if (isCMCD) {
                Log.d("CMCD_Debug", "Datadog: Add sessionID successfully");
                // browser and browserv are always sent as the literal "null" in both branches.
                this.ddtags = String.format("sessionid:%s,env:%s,appname:%s,appversion:%s,platform:%s,playerversion:%s,assetname:%s,streamtype:%s,cdn:%s,pipeline:%s,viewerid:%s,devicename:%s,devicemodel:%s,os:%s,osv:%s,browser:%s,browserv:%s,drm:%s,region:%s,logtype:%s,epglisting:%s,currentres:%s,ispip:%s,contenttype:%s,streamcapa:%s,retry:%s",
                        logData.getCMCD_SESSIONID(),
                        logData.getEnv(),
                        logData.getAppName(),
                        logData.getAppVersion(),
                        logData.getPlatform(),
                        logData.getPlayerVersion(),
                        logData.getAssetName(),
                        logData.getStreamType(),
                        logData.getCdn(),
                        logData.getPipeline(),
                        logData.getViewerId(),
                        logData.getDeviceName(),
                        logData.getDeviceModel(),
                        logData.getOs(),
                        logData.getOsv(),
                        "null",
                        "null",
                        logData.getDrm(),
                        logData.getRegion(),
                        logData.getLogType(),
                        logData.getEPGListing(),
                        logData.getCurrentRes(),
                        logData.isPIP(),
                        logData.getContentType(),
                        logData.getStreamCapa(),
                        logData.getRetry());
            } else {
                // Same tag list without the leading sessionid pair, used when no session id was
                // stored.
                this.ddtags = String.format("env:%s,appname:%s,appversion:%s,platform:%s,playerversion:%s,assetname:%s,streamtype:%s,cdn:%s,pipeline:%s,viewerid:%s,devicename:%s,devicemodel:%s,os:%s,osv:%s,browser:%s,browserv:%s,drm:%s,region:%s,logtype:%s,epglisting:%s,currentres:%s,ispip:%s,contenttype:%s,streamcapa:%s,retry:%s\"",
                        logData.getEnv(),
                        logData.getAppName(),
                        logData.getAppVersion(),
                        logData.getPlatform(),
                        logData.getPlayerVersion(),
                        logData.getAssetName(),
                        logData.getStreamType(),
                        logData.getCdn(),
                        logData.getPipeline(),
                        logData.getViewerId(),
                        logData.getDeviceName(),
                        logData.getDeviceModel(),
                        logData.getOs(),
                        logData.getOsv(),
                        "null",
                        "null",
                        logData.getDrm(),
                        logData.getRegion(),
                        logData.getLogType(),
                        logData.getEPGListing(),
                        logData.getCurrentRes(),
                        logData.isPIP(),
                        logData.getContentType(),
                        logData.getStreamCapa(),
                        logData.getRetry());
            }

        } catch (Exception e) {
            Log.w("DataDog", "ErrorAdapter::constructor -> There was an issue setting up the DataDog data.");
        }
    }

    /**
     * Returns null when the error text lacks "Request:" or when parsing throws, and that null
     * tells the constructor to use the plain message. Each part is cut from the raw error string:
     * code is its first seven characters, body runs up to the first "}", url runs from "url="
     * (kept) up to ", headers", and request body runs from "Request:" to the end.
     */
    private String processIfNetworkError(LoggingUtils logData, DebugLogger debugLogger) {
        String message = null;

        try {
            if (!logData.getError().contains("Request:")) return null;

            String error = logData.getError();
            String statusCode = error.substring(0, 7);
            String response = error.substring(0, error.indexOf("}"));
            // If "url=" or ", headers" is missing, indexOf gives -1 and substring throws, so the
            // method returns null through the catch; a missing "}" above fails the same way.
            String url = error.substring(error.indexOf("url="), error.indexOf(", headers"));
            String requestBody = error.substring(error.indexOf("Request:"));


            JsonObject jsonResponse = new JsonObject();
            jsonResponse.addProperty("body", response);
            jsonResponse.addProperty("code", statusCode);

            JsonObject jsonRequest = new JsonObject();
            jsonRequest.addProperty("request url", url);
            jsonRequest.addProperty("request body", requestBody);

            JsonObject jsonNetwork = new JsonObject();
            jsonNetwork.add("request", jsonRequest);
            jsonNetwork.add("response", jsonResponse);

            JsonObject jsonError = new JsonObject();
            jsonError.addProperty("message", error);
            jsonError.addProperty("details", logData.getDetails());

            // Resulting shape: {"error":{"message","details"},"network":{"request":{"request
            // url","request body"},"response":{"body","code"}}}, plus "debug" when a logger is
            // given.
            JsonObject json = new JsonObject();
            json.add("error", jsonError);
            json.add("network", jsonNetwork);

            if (debugLogger != null) {
                JsonObject jsonDebugLogs = new JsonObject();
                // Each debug entry becomes key -> {"details": value}; for example, an entry
                // ("load", "ok") yields "load":{"details":"ok"}.
                for (Map.Entry<String, String> entry : debugLogger.getLogs().entrySet()) {
                    JsonObject dd = new JsonObject();
                    dd.addProperty("details", entry.getValue());
                    jsonDebugLogs.add(entry.getKey(), dd);
                }

                json.add("debug", jsonDebugLogs);
            }

            message = json.toString();
        } catch (Exception e) {
            message = null;

            Log.w("DataDog", "ErrorAdapter::processIfNetworkError -> Exception caught creating JSON for DataDog");
        }

        return message;
    }
}
