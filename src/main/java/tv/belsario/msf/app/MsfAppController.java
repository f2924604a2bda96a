/*
 * Builds HTTP and WebSocket URLs from the device's service URL, then uses them to query, check and
 * launch a named app on that device. State queries all go through queryAppState, which GETs an app
 * or web-app URL and maps the JSON reply to an AppState; isAppRunning, isWebAppRunning and
 * isAppInstalled then reduce that state to a boolean. Launch commands and any AppRequest are
 * enqueued on a CommandQueue bound to a WebSocket control channel. launchAppStore instead sends a
 * PUT through its own retried Command. The constructor must set connectionConfig before it builds
 * the queue, because the channel URI is derived from it.
 */
package tv.belsario.msf.app;

import androidx.annotation.NonNull;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.devices.controllers.platforms.common.AppState;
import tv.belsario.devices.controllers.platforms.common.app.AppController;
import tv.belsario.devices.controllers.platforms.common.app.AppInstallHelper;
import tv.belsario.devices.controllers.platforms.common.command.AppRequest;
import tv.belsario.devices.controllers.platforms.common.command.CommandQueue;
import tv.belsario.devices.controllers.platforms.msf.commands.LaunchAppCommand;
import tv.belsario.devices.controllers.platforms.msf.commands.LaunchWebAppCommand;
import tv.belsario.discovery.devices.SamsungMsfInstance;
import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class MsfAppController implements AppController {
    /**
     * Tag passed to every Logger call in the outer class.
     */
    public static final String TAG = "a";


    /**
     * Fixed at construction; it becomes the path segment in applications/<name>/ and is passed to
     * both launch commands.
     */
    private String appName;
    /**
     * Its serviceUrl is the single source from which every HTTP and WebSocket URL in this class is
     * derived.
     */
    private SamsungMsfInstance connectionConfig;

    /**
     * Holds launch commands and requests in enqueue order for delivery over the control channel.
     */
    private CommandQueue commandQueue;
    private AppInstallHelper installHelper;

    // URL Helpers

    private String getBaseUrl() {
        String msfBaseUrl = connectionConfig.serviceUrl;
        if (!msfBaseUrl.endsWith("/")) {
            msfBaseUrl += "/";
        }
        return msfBaseUrl;
    }

    private String getWebSocketBaseUrl() {
        String msfWSUrl = connectionConfig.serviceUrl.replaceFirst("http://", "ws://");
        if (!msfWSUrl.endsWith("/")) {
            msfWSUrl += "/";
        }
        return msfWSUrl;
    }

    private URI getControlChannelUri() {
        String url = getWebSocketBaseUrl() + "channels/tv.belsario.control";
        // URI.create throws IllegalArgumentException for a malformed string, and that exception
        // would surface from the constructor.
        return URI.create(url);
    }

    private String getWebAppUrl() {
        return getBaseUrl() + "webapplication/";
    }

    private String getAppUrl(String theAppName) {
        // For example, an appName of "foo" gives the base URL followed by "applications/foo/".
        return getBaseUrl() + "applications/" + theAppName + "/";
    }

    // AppController Implementation

    @Override
    public String getAppName() {
        return this.appName;
    }

    public void isWebAppRunning(final ICommandCallback<Boolean> callback) {
        // The web-app endpoint does not depend on appName; the callback gets true only for
        // RUNNING, so both STOPPED and NOT_AVAILABLE give false.
        String url = getWebAppUrl();
        queryAppState(url, new ICommandCallback<AppState>() {
            @Override
            public void onSuccess(AppState data) {
                callback.onSuccess((AppState.RUNNING == data) ? true : false);
            }

            @Override
            public void onFailure(BelsarioError belsarioError) {
                callback.onFailure(belsarioError);
            }
        });
    }

    public void isAppRunning(final ICommandCallback<Boolean> callback) {
        // The same mapping as isWebAppRunning, but applied to this app's own applications/<name>/
        // URL.
        String url = getAppUrl(appName);
        queryAppState(url, new ICommandCallback<AppState>() {
            @Override
            public void onSuccess(AppState data) {
                callback.onSuccess((AppState.RUNNING == data) ? true : false);
            }

            @Override
            public void onFailure(BelsarioError belsarioError) {
                callback.onFailure(belsarioError);
            }
        });
    }

    /**
     * Maps the reply as follows: a JSON object with a "running" key gives RUNNING or STOPPED, an
     * object without that key gives NOT_AVAILABLE, a body that is not JSON gives onFailure, an
     * HTTP 404 gives NOT_AVAILABLE, and any other HTTP error gives onFailure.
     */
    private void queryAppState(String url, final ICommandCallback<AppState> callback) {
        final String appUrl = url;

        AsyncHttp.getInstance().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String resp = new String(responseBody);

                Logger.v(TAG, "Got response for GET on URL =" + appUrl + " resp=" + resp);

                AppState state;

                try {
                    JSONObject json = new JSONObject(resp);
                    if (json.has("running")) {
                        Logger.v(TAG, "Found key=running in response");
                        boolean isRunning = json.optBoolean("running");
                        // optBoolean returns false for a missing key, so {"running":true} with no
                        // "visible" key maps to STOPPED, not RUNNING.
                        boolean isVisible = json.optBoolean("visible");

                        if (isRunning && isVisible) {
                            Logger.v(TAG, "Found running=true in response");
                            state = AppState.RUNNING;
                        } else {
                            Logger.v(TAG, "Found running=false in response");
                            state = AppState.STOPPED;
                        }
                        callback.onSuccess(state);
                    } else {
                        Logger.e(TAG, "Got unexpected app state response from mVideoURL="
                                                + appUrl + " json= " + json.toString());
                        // A well-formed reply without "running" is still reported through
                        // onSuccess, so callers see an absent app rather than an error.
                        callback.onSuccess(AppState.NOT_AVAILABLE);
                    }
                } catch (Exception ex) {
                    Logger.v(TAG, "Got JSON error in parsing response=" + resp);

                    // A body that is not valid JSON is reported as a parse failure, not as a
                    // state.
                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR",
                                    "Error parsing MSF app state JSON response"));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                    Throwable error) {
                Logger.v(TAG, "Got onFailure from async http");

                // A 404 is taken to mean that the app does not exist, so isAppInstalled answers
                // false instead of propagating an error.
                if (statusCode == 404) {
                    Logger.v(TAG, "Returning app not available");
                    callback.onSuccess(AppState.NOT_AVAILABLE);
                } else {
                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR",
                                    (error != null) ? error.getLocalizedMessage()
                                                    : "Unknown MSF error getting app install state"));
                }
            }
        });
    }

    @Override
    public void isAppInstalled(final ICommandCallback<Boolean> callback) {
        String url = getAppUrl(appName);
        queryAppState(url, new ICommandCallback<AppState>() {
            @Override
            public void onSuccess(AppState data) {
                // Any state other than NOT_AVAILABLE counts as installed, so a STOPPED app still
                // yields true.
                callback.onSuccess((AppState.NOT_AVAILABLE == data) ? false : true);
            }

            @Override
            public void onFailure(BelsarioError belsarioError) {
                callback.onFailure(belsarioError);
            }
        });
    }

    public void checkAppInstalled(final ICommandCallback<Boolean> callback) {
        // Delegates to the helper that was built with this controller at construction.
        installHelper.checkInstalled(callback);
    }

    public void launchApp(HashMap<String, String> options,
                    final ICommandCallback<Boolean> callback) {
        Logger.v(TAG, "Invoking CommandLaunchApp ...");

        // Nothing runs here; the queue executes the command later, and the command itself is what
        // invokes the callback.
        LaunchAppCommand cmdLaunchApp = new LaunchAppCommand(this.appName, options, callback);
        commandQueue.enqueue(cmdLaunchApp);
    }

    public void launchWebApp(HashMap<String, String> options,
                    final ICommandCallback<Boolean> callback) {
        Logger.v(TAG, "Invoking CommandLaunchWebApp ...");

        LaunchWebAppCommand cmdLaunchWebApp = new LaunchWebAppCommand(this.appName, options,
                        callback);
        commandQueue.enqueue(cmdLaunchWebApp);
    }

    public void sendRequest(@NonNull AppRequest request) {
        // Requests share the queue with the launch commands, so they are ordered relative to
        // launches.
        commandQueue.enqueue(request);
    }

    public void launchAppStore(ICommandCallback<Boolean> callback) {
        // Unlike the launch methods, this bypasses the command queue and issues an HTTP PUT to the
        // app URL, allowing up to three retries.
        Logger.v(TAG, "In cmdLaunchAppStore. URL = " + getAppUrl(appName));

        LaunchAppStoreCommand cmdLaunchAppStore = new LaunchAppStoreCommand(
                getAppUrl(appName));
        cmdLaunchAppStore.setRetries(3).execute(callback);
    }

    private class LaunchAppStoreCommand extends Command<Boolean> {

        /**
         * Target of the PUT; it is set once by the constructor.
         */
        String url;

        LaunchAppStoreCommand(String url) {
            this.url = url;
        }

        @Override
        protected void action(ICommandCallback<Boolean> callback) {
            AsyncHttp.getInstance().put(url, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                Throwable error) {
                    Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "Got failure on LaunchAppStore command");
                    // An HTTP error is passed to the callback as a GENERIC_ERROR that carries the
                    // throwable's message when one is present.
                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR",
                                    (error != null) ? error.getLocalizedMessage()
                                                    : "Unknown MSF error launching app store"));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String resp = new String(responseBody);

                    Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "Got response for PUT on URL = " + url + " response = " + resp);

                    // A response that is not JSON is checked as plain true/false text
                    JSONObject json = null;
                    try {
                        json = new JSONObject(resp);
                    } catch (JSONException e) {
                        Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "Unable to coerce response to JSONObject");
                    }

                    try {
                        if (json == null) {
                            // In the plain-text path, a case-insensitive substring match decides
                            // the result: "TRUE" or "launched:true" give true, and anything else
                            // gives false.
                            Boolean result = resp.toLowerCase().contains("true");
                            Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "App Store launched: " + result);
                            callback.onSuccess(result);
                        } else {
                            if (json.has("ok")) {
                                Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "Found key=ok in response");
                                // The value is read as a string and compared case-insensitively,
                                // so {"ok":"true"} and {"ok":"TRUE"} both report true.
                                String result = json.getString("ok");

                                if (result.equalsIgnoreCase("true")) {
                                    Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "App Store launched: ok=true in response");
                                    callback.onSuccess(true);
                                } else {
                                    Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "App Store launched: ok=false in response");
                                    callback.onSuccess(false);
                                }
                            } else {
                                // A JSON reply without "ok" still reports success, but with false.
                                callback.onSuccess(false);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.v(LaunchAppStoreCommand.this.LOG_TAG, "Got JSON error in parsing response=" + resp);

                        // Exceptions here, such as getString failing on a null "ok", are reported
                        // as a parse failure.
                        callback.onFailure(BelsarioError.newError("GENERIC_ERROR",
                                        "Error parsing MSF launch app store JSON response"));
                    }
                }
            });
        }
    }

    public MsfAppController(String appName, SamsungMsfInstance msfInstance) {
        this.appName = appName;
        this.connectionConfig = msfInstance;
        // The command queue is bound to the tv.belsario.control WebSocket channel under the service
        // URL.
        this.commandQueue = new CommandQueue(getControlChannelUri(), null);
        // Created last, so the helper receives a controller whose URLs and queue are already set
        // up.
        this.installHelper = new AppInstallHelper(this);
    }
}
