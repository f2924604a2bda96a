/*
 * Decides whether a stream needs a concurrency heartbeat and, if it does, starts or stops that
 * heartbeat through the VelsaVio auth API, reporting status, warnings and errors to the caller's
 * listener. The monitor holds a mutable ClientConfiguration, which the setters change, and a
 * Context. Each heartbeat request registers the monitor on the parent lifecycle, validates the
 * configuration, and builds an AuthClientConfiguration from it. It then initializes the auth
 * provider, pushes the configuration to the shared API instance, and calls start or stop. The
 * ON_START and ON_STOP handlers repeat the initialization and attach or detach the lifecycle owner
 * on the auth API. Parceling carries only the configuration, so a monitor rebuilt from a parcel
 * has a null context.
 */
package com.valroto.android.video.playback.api.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringContinuation;
import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringResponseCallback;
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration;
import com.valroto.android.velsavio.auth.api.configuration.AuthEventTrackingConfiguration;
import com.valroto.android.velsavio.auth.api.provider.VelsaVioAuthApiProvider;
import com.valroto.android.velsavio.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest;
import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse;
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem;
import com.valroto.android.velsavio.core.response.VelsaVioResponse;
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback;
import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.player.ConcurrencyMonitor;
import com.valroto.android.video.playback.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class DefaultConcurrencyMonitor extends ParcelableConcurrencyMonitor implements LifecycleObserver {
    /**
     * Parcelable factory; every instance it creates goes through the private Parcel constructor,
     * so it restores the configuration only.
     */
    public static final Creator<DefaultConcurrencyMonitor> CREATOR;

    static {
        CREATOR = new Creator<DefaultConcurrencyMonitor>() {
            public DefaultConcurrencyMonitor createFromParcel(Parcel parcel) {
                return new DefaultConcurrencyMonitor(parcel);
            }

            public DefaultConcurrencyMonitor[] newArray(int size) {
                return new DefaultConcurrencyMonitor[size];
            }
        };
    }

    /**
     * Read afresh on every heartbeat request and every ON_START, so a change made through the
     * setters below takes effect on the next call rather than on a heartbeat already running.
     */
    private ClientConfiguration config;
    /**
     * Set only by the public constructor and never written to a parcel; it is handed to the auth
     * provider's initialize call.
     */
    private Context context;

    /**
     * Default Concurrency Monitoring class.
     *
     * @param config The client implementation's configuration values.
     */
    public DefaultConcurrencyMonitor(@NonNull Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException {
        // Run here with no listener, so an incomplete configuration is only logged and the
        // returned flag is ignored: the monitor is still built, and the missing values can be
        // filled in later with the setters.
        isConfigValid(config, null);

        this.context = context;
        //Set configuration attributes.
        this.config = config;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order; the context field is left
     * null.
     */
    private DefaultConcurrencyMonitor(Parcel p) {
        this.config = p.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Only the configuration is written, which keeps this in step with the Parcel constructor.
        dest.writeParcelable(this.config, flags);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void maybeHeartbeatRequest(@NonNull HeartbeatRequestType requestType, @NonNull Lifecycle parentLifecycle, @NonNull StreamMedia streamMedia, @NonNull OnMonitorCompleteListener onMonitorCompleteListener) {
        try {
            // Registered on every call so that the ON_START and ON_STOP handlers below follow the
            // parent lifecycle.
            parentLifecycle.addObserver(this);

            //Only run auth and continue the heartbeat if the stream media is auth protected.
            if (streamMedia != null && streamMedia.getTrackingData() != null && streamMedia.getTrackingData().getProperties() != null && streamMedia.getTrackingData().getProperties().getAuthRequired()) {
                //Validate the required Client Configuration client arguments before calling request.
                if (isConfigValid(config, onMonitorCompleteListener)) {

                    //Create the Auth Client Configuration settings by passing the required values from the Client Configuration
                    final AuthClientConfiguration authConfig = new AuthClientConfiguration.Builder()
                            .setApiKey(config.getApiKey())
                            .setApplicationId(config.getApplicationId())
                            .setBaseUrl(config.getBaseApiUrl())
                            .setDebugModeEnabled(config.getIsDebugMode())
                            .setJwtAccessToken(config.getJwtAccessToken())
                            .create();

                    //Initialize VelsaVio Auth Kit API Instance and pass in AuthClientConfiguration
                    initializeAuthKit(context, authConfig);

                    // The freshly built configuration is also pushed to the shared instance
                    // directly, so the API uses these values whatever initialize did with them.
                    final VelsaVioAuthApiInterface api = VelsaVioAuthApiProvider.getInstance();
                    api.updateClientConfiguration(authConfig);

                    //Build the heartbeat request from the configured MVPD and upstream user IDs.
                    final ConcurrencyMonitoringHeartbeatRequest heartbeatRequest = new ConcurrencyMonitoringHeartbeatRequest.Builder()
                            .setMvpdId(config.getMvpdId())
                            .setUpstreamUserId(config.getUpstreamUserID())
                            .create();

                    // Only Start and Stop are handled; any other request type makes no API call
                    // and never notifies the listener.
                    if (requestType.equals(HeartbeatRequestType.Start)) {
                        api.startHeartbeat(heartbeatRequest, new ConcurrencyMonitoringResponseCallback() {
                            @Override
                            public void onMetadataReceived(@NotNull ConcurrencyMonitoringContinuation concurrencyMonitoringContinuation) {
                                // The returned metadata is not used; continueTask lets the start
                                // request proceed without supplying anything extra.
                                concurrencyMonitoringContinuation.getRequiredMetadata();
                                concurrencyMonitoringContinuation.continueTask();
                            }

                            @Override
                            public void onSuccess(@NotNull VelsaVioResponse.Success<ConcurrencyMonitoringResponse> success) {
                                // valueOf needs the identifier to match a HeartbeatStatusType
                                // constant name exactly; a null or unmatched identifier throws
                                // instead of reaching the listener.
                                onMonitorCompleteListener.onHeartbeatStatus(HeartbeatStatusType.valueOf(success.getIdentifier()), HeartbeatStatusResultType.Success);
                            }

                            @Override
                            public void onFailure(@NotNull VelsaVioResponse.Failure<ConcurrencyMonitoringResponse> failure) {
                                // A failure with no identifier is reported as Unknown; the status
                                // callback always comes before the error callback, and the error
                                // is flagged with true.
                                HeartbeatStatusType statusCode = HeartbeatStatusType.Unknown;
                                if (failure.getIdentifier() != null) {
                                    statusCode = HeartbeatStatusType.valueOf(failure.getIdentifier());
                                }
                                onMonitorCompleteListener.onHeartbeatStatus(statusCode, HeartbeatStatusResultType.Failure);
                                // The code is the HTTP status when there is one and -1 otherwise;
                                // the message can be null for error types that formatErrorMessage
                                // does not handle.
                                onMonitorCompleteListener.onHeartbeatError(getErrorCode(failure), formatErrorMessage(failure), true);
                            }
                        });
                    } else if (requestType.equals(HeartbeatRequestType.Stop)) {
                        // Stopping takes only a callback; the heartbeat request built above is
                        // used only by the start branch.
                        api.stopHeartbeat(new VelsaVioResponseCallback<ConcurrencyMonitoringResponse>() {
                            @Override
                            public void onSuccess(VelsaVioResponse.Success<ConcurrencyMonitoringResponse> success) {
                                // Same identifier mapping as the start callback, so the same
                                // exact-name rule applies.
                                onMonitorCompleteListener.onHeartbeatStatus(HeartbeatStatusType.valueOf(success.getIdentifier()), HeartbeatStatusResultType.Success);
                            }

                            @Override
                            public void onFailure(VelsaVioResponse.Failure<ConcurrencyMonitoringResponse> failure) {
                                // Mirrors the start failure path: Unknown when no identifier is
                                // given, then status, then the error.
                                HeartbeatStatusType statusCode = HeartbeatStatusType.Unknown;
                                if (failure.getIdentifier() != null) {
                                    statusCode = HeartbeatStatusType.valueOf(failure.getIdentifier());
                                }
                                onMonitorCompleteListener.onHeartbeatStatus(statusCode, HeartbeatStatusResultType.Failure);
                                onMonitorCompleteListener.onHeartbeatError(getErrorCode(failure), formatErrorMessage(failure), true);
                            }
                        });
                    }
                }
            } else {
                //Media does not require authentication.  Concurrency Monitoring will be skipped.
                Log.w("maybeHeartbeatRequest", "Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
                // Unprotected media gets only a warning; no status or error callback is made in
                // this case.
                onMonitorCompleteListener.onHeartbeatWarning("Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
            }
        } catch (Exception e) {
            // Any exception thrown while the request is set up or issued is reported with code -1
            // and the true flag; the message passed on can be null.
            onMonitorCompleteListener.onHeartbeatError(-1L, e.getMessage(), true);
        }
    }

    /**
     * Returns the HTTP status code carried by an HttpErrorItem, for example 401 for an
     * unauthorized response, and -1 for any other kind of failure.
     */
    private long getErrorCode(@NotNull VelsaVioResponse.Failure<ConcurrencyMonitoringResponse> failure) {
        long resultCode = -1L;

        //Map an HTTP error to its status code.
        if (failure.getException() instanceof VelsaVioErrorItem.HttpErrorItem) {
            return ((VelsaVioErrorItem.HttpErrorItem) failure.getException()).getErrorItem().getHttpStatusCode().getCode();
        }
        return resultCode;
    }

    /**
     * For an HTTP failure this gives "HTTP Status Code: <status> | Error Message: <cause
     * message>", where the status is the status code object's string form, not getCode(). A
     * generic failure gives just its cause message, and any other kind gives null.
     */
    private String formatErrorMessage(@NotNull VelsaVioResponse.Failure<ConcurrencyMonitoringResponse> failure) {
        if (failure.getException() instanceof VelsaVioErrorItem.HttpErrorItem) {
            return String.format("%s | %s",
                    String.format("HTTP Status Code: %s",
                            ((VelsaVioErrorItem.HttpErrorItem) failure.getException()).getErrorItem().getHttpStatusCode()),
                    String.format("Error Message: %s",
                            failure.getException().getException().getMessage()));
        } else if (failure.getException() instanceof VelsaVioErrorItem.GenericErrorItem) {
            return failure.getException().getException().getMessage();
        }
        return null;
    }

    /**
     * Function called to update the DefaultConcurrencyMonitor's apiKey.
     *
     * @param value : cannot be null.
     */
    public void setApiKey(@NonNull String value) {
        // Every setter writes straight into the shared configuration object, so the new value is
        // seen by the next validation and request. A null configuration, possible after
        // unparceling a null value, is only logged.
        if (config != null) {
            config.setApiKey(value);
        } else {
            Log.w("setApiKey", "Client Configuration is null.");
        }
    }

    /**
     * Function called to update the DefaultConcurrencyMonitor's applicationId.
     *
     * @param value : cannot be null.
     */
    public void setApplicationId(@NonNull String value) {
        if (config != null) {
            config.setApplicationId(value);
        } else {
            Log.w("setApplicationId", "Client Configuration is null.");
        }
    }

    /**
     * Function called to update the DefaultConcurrencyMonitor's baseApiUrl.
     *
     * @param value : cannot be null.
     */
    public void setBaseApiUrl(@NonNull String value) {
        if (config != null) {
            config.setBaseApiUrl(value);
        } else {
            Log.w("setBaseApiUrl", "Client Configuration is null.");
        }
    }

    /**
     * Function called to update the DefaultConcurrencyMonitor's jwtAccessToken.
     *
     * @param value : cannot be null.
     */
    public void setJwtAccessToken(@NonNull String value) {
        if (config != null) {
            config.setJwtAccessToken(value);
        } else {
            Log.w("setJwtAccessToken", "Client Configuration is null.");
        }
    }

    /**
     * Function called to update the DefaultConcurrencyMonitor's mvpdId.
     *
     * @param value : cannot be null.
     */
    public void setMvpdId(@NonNull String value) {
        if (config != null) {
            config.setMvpdId(value);
        } else {
            Log.w("setMvpdId", "Client Configuration is null.");
        }
    }

    /**
     * Function called to update the configuration's Upstream User ID.
     *
     * @param value : cannot be null.
     */
    public void setUpstreamUserId(@NonNull String value) {
        if (config != null) {
            // The configuration's own setter spells the name as UpstreamUserID.
            config.setUpstreamUserID(value);
        } else {
            Log.w("setUpstreamUserId", "Client Configuration is null.");
        }
    }

    /**
     * Run a validation check for the Client Configuration arguments.
     *
     * @param config Client Configuration with user or environment setup.
     * @return True/False | If the configuration values are valid.
     */
    private boolean isConfigValid(@NonNull ClientConfiguration config, @Nullable ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener) {
        // Every check runs even after one fails, so each missing value produces its own log line
        // and warning. A configuration lacking both apiKey and mvpdId therefore sends two warnings
        // and returns false. Null and the empty string both count as missing; the debug-mode flag
        // is not checked.
        boolean isValid = true;

        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener != null) {
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }
        if (Objects.equals(config.getApplicationId(), null) || Objects.equals(config.getApplicationId(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener != null) {
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }
        // The base URL is judged by LoaderUtils.isValidUrl rather than by the null-or-empty test
        // used for the other fields.
        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
            if (onMonitorCompleteListener != null) {
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
            }
        }
        if (Objects.equals(config.getJwtAccessToken(), null) || Objects.equals(config.getJwtAccessToken(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener != null) {
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }
        if (Objects.equals(config.getMvpdId(), null) || Objects.equals(config.getMvpdId(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener != null) {
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }
        // This warning is worded differently from the others because a missing upstream user ID is
        // reported as skipping monitoring.
        if (Objects.equals(config.getUpstreamUserID(), null) || Objects.equals(config.getUpstreamUserID(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration Upstream User ID was not provided in configuration.  Concurrency Monitoring will be skipped until it is set.");
            if (onMonitorCompleteListener != null) {
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration Upstream User ID was not provided in configuration.  Concurrency Monitoring will be skipped until it is set.");
            }
        }

        return isValid;
    }

    /**
     * Event logging is always switched on. A failure is logged and swallowed, so the caller still
     * goes on to fetch the provider instance.
     */
    private void initializeAuthKit(Context context, final AuthClientConfiguration authClientConfiguration) {
        try {
            VelsaVioAuthApiProvider.initialize(
                    context,
                    authClientConfiguration,
                    new AuthEventTrackingConfiguration.Builder()
                            .setEventLogging(true)
                            .create()
            );
        } catch (Exception e) {
            // Log.e throws NullPointerException on a null message, and exceptions can have a null
            // message. This and onStop both guard against this case.
            Log.e("initializeAuthKit", e.getMessage() != null ? e.getMessage() : "error initializing VelsaVioAuthApi");
        }
    }

    /**
     * Runs with no listener, so an invalid configuration is only logged and the auth API is left
     * untouched. Unlike the heartbeat path, it does not call updateClientConfiguration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart(LifecycleOwner source) {
        //Validate the required Client Configuration client arguments before calling request.
        if (isConfigValid(config, null)) {
            //Create the Auth Client Configuration settings by passing the required values from the Client Configuration
            final AuthClientConfiguration authConfig = new AuthClientConfiguration.Builder()
                    .setApiKey(config.getApiKey())
                    .setApplicationId(config.getApplicationId())
                    .setBaseUrl(config.getBaseApiUrl())
                    .setDebugModeEnabled(config.getIsDebugMode())
                    .setJwtAccessToken(config.getJwtAccessToken())
                    .create();
            //Initialize VelsaVio Auth Kit API Instance
            initializeAuthKit(context, authConfig);

            //Call API function to add a lifecycle observer to VelsaVio Auth Api.
            final VelsaVioAuthApiInterface api = VelsaVioAuthApiProvider.getInstance();
            // The auth API is given the same lifecycle owner that onStop later removes.
            api.addLifecycleObserver(source);
        }
    }

    /**
     * The null check and the catch keep any auth API problem from propagating out of lifecycle
     * event dispatch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        VelsaVioAuthApiInterface api;
        try {
            //Remove the lifecycle observer from VelsaVio Auth Api.
            api = VelsaVioAuthApiProvider.getInstance();
            if (api != null) {
                api.removeLifecycleObserver(owner);
            }
        } catch (Exception e) {
            Log.e("onStop", e.getMessage() != null ? e.getMessage() : "error with VelsaVioAuthApi");
        }
    }
}
