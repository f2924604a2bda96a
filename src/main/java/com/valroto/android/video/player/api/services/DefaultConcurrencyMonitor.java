/*
 * Sends concurrency-monitoring heartbeats for a stream through the auth API provider and reports
 * their outcome to the player's listener. maybeHeartbeatRequest validates the shared
 * ClientConfiguration, registers the monitor on the host lifecycle, builds an
 * AuthClientConfiguration from it, initializes the provider and then starts or stops the
 * heartbeat. Once registered, onStart and onStop follow the host. onStart re-initializes the
 * provider with the current configuration when it is complete, and onStop detaches the provider
 * from the lifecycle. The setters change the same configuration object that later requests read,
 * and only that configuration survives parcelling.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringContinuation;
import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringResponseCallback;
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration;
import com.valroto.android.velsavio.auth.api.configuration.EventTrackingConfiguration;
import com.valroto.android.velsavio.auth.api.provider.VelsaVioAuthApiProvider;
import com.valroto.android.velsavio.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest;
import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse;
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem;
import com.valroto.android.velsavio.core.response.VelsaVioResponse;
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback;
import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/***
 * Implementation of ConcurrencyMonitor model.
 * Using observer pattern to tie ConcurrencyMonitor lifecycle to the host Activity/Fragment.
 */
public class DefaultConcurrencyMonitor  extends ParcelableConcurrencyMonitor implements LifecycleObserver {

  /**
   * Needed for the concurrency monitoring base URL string resource and for provider
   * initialization. It is not final because setContext supplies it after the monitor is rebuilt
   * from a parcel.
   */
  private Context context;

  /**
   * The setters below mutate this object in place, so changes made after construction reach the
   * next heartbeat request and the next onStart.
   */
  private final ClientConfiguration config;

  /**
   * Validation here only logs a warning for each missing or invalid field, with no listener to
   * notify. Its result is ignored, so an incomplete configuration still builds a monitor that can
   * be completed through the setters.
   */
  public DefaultConcurrencyMonitor(@NonNull Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException {
    isConfigValid(config, null);
    this.context = context;
    this.config = config;
  }

  /***
   * Initialize a new VelsaVioAuthApiProvider instance.
   * @param context
   * @param clientConfig
   */
  private void initializeAuthKit(@NonNull Context context, @NonNull AuthClientConfiguration clientConfig) {
    // Any exception from initialization is logged and swallowed, so callers continue with their
    // next step whether or not initialization succeeded.
    try {
      VelsaVioAuthApiProvider.initialize(
          context,
          clientConfig,
          new EventTrackingConfiguration.Builder().setEventLogging(true).create(),
          config.getLoaderInterceptor());
    } catch (Exception e) {
      Log.e("initializeAuthKit", (e.getMessage() != null ? e.getMessage() : "error with VelsaVioAuthApi"));
    }
  }

  /**
   * HTTP failures give "HTTP Status Code: <status> | Error Message: <exception message>", where
   * the status object is inserted through %s, so its string form appears. Generic failures give
   * the bare exception message. Any other error kind returns null, which is passed on to the
   * listener as the message.
   */
  private String formatErrorMessage(@NonNull VelsaVioResponse.Failure<? extends ConcurrencyMonitoringResponse> failure) {
    if (failure.getException() instanceof VelsaVioErrorItem.HttpErrorItem) {
      return String.format("HTTP Status Code: %s | Error Message: %s",
          ((VelsaVioErrorItem.HttpErrorItem) failure.getException()).getErrorItem().getHttpStatusCode(),
          failure.getException().getException().getMessage());
    } else if (failure.getException() instanceof VelsaVioErrorItem.GenericErrorItem) {
      return failure.getException().getException().getMessage();
    }
    return null;
  }

  /***
   * Resolve the error code from the response.
   * @param failure VelsaVioResponse failure item
   * @return Error code, if available
   */
  private long getErrorCode(@NonNull VelsaVioResponse.Failure<? extends ConcurrencyMonitoringResponse> failure) {
    // Only HTTP failures carry a numeric code, taken from the status code. Every other failure
    // maps to -1, the same value maybeHeartbeatRequest uses for local exceptions.
    if (failure.getException() instanceof VelsaVioErrorItem.HttpErrorItem) {
      return ((VelsaVioErrorItem.HttpErrorItem) failure.getException()).getErrorItem().getHttpStatusCode().getCode();
    } else {
      return -1;
    }
  }

  /**
   * Checks all five required fields without stopping at the first problem, so a caller sees every
   * missing value at once. For example, an empty apiKey and a null mvpdId produce two log lines,
   * two listener warnings when a listener is given, and a false result. Empty strings count as
   * missing just like null, and baseApiUrl must also pass LoaderUtils.isValidUrl.
   */
  private boolean isConfigValid(@NonNull ClientConfiguration config, ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener) {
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

    return isValid;
  }

  /**
   * Runs once the monitor observes a started lifecycle. The provider is initialized and given the
   * owner only when the configuration is complete; otherwise only the validation warnings are
   * logged.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private void onStart(LifecycleOwner owner) {
    if (isConfigValid(config, null)) {
      AuthClientConfiguration clientConfig = new AuthClientConfiguration.Builder()
          .setApiKey(this.config.getApiKey())
          .setApplicationId(this.config.getApplicationId())
          .setBaseUrl(this.config.getBaseApiUrl())
          .setConcurrencyMonitoringBaseUrl(context.getString(R.string.concurrency_monitoring_base_url))
          .setDebugMode(this.config.getIsDebugMode())
          .setJwtAccessToken(this.config.getJwtAccessToken())
          .create();

      initializeAuthKit(context, clientConfig);
      VelsaVioAuthApiProvider.getInstance().addLifecycleObserver(owner);
    }
  }

  /***
   * Lifecycle event handler for onStop
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    // Reached only after maybeHeartbeatRequest has added the monitor as an observer. A failure to
    // detach is logged instead of thrown, so the host's stop continues.
    try {
      VelsaVioAuthApiProvider.getInstance().removeLifecycleObserver();
    } catch (Exception e) {
      Log.e("onStop", (e.getMessage() != null ? e.getMessage() : "error with VelsaVioAuthApi"));
    }
  }

  /**
   * Either starts or stops the heartbeat for the current user and reports results on the listener.
   * Request types other than Start and Stop still pass through validation and initialization but
   * send nothing.
   */
  @Override
  public void maybeHeartbeatRequest(
      @NonNull ConcurrencyMonitor.HeartbeatRequestType requestType,
      @NonNull Lifecycle lifecycleOwner,
      @NonNull StreamMedia media,
      @NonNull ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener) {

    try {
      // An empty or missing upstream user id is treated as media without authentication. The
      // listener gets a warning, and nothing is registered or sent.
      if (this.config.getUpstreamUserID() == null || this.config.getUpstreamUserID().isEmpty()) {
        Log.w("maybeHeartbeatRequest", "Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
        onMonitorCompleteListener.onHeartbeatWarning("Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
        return;
      } else {
        // Unlike the constructor and onStart, this validation passes the listener, so each missing
        // field reaches the player as a heartbeat warning before the method returns.
        if (!isConfigValid(this.config, onMonitorCompleteListener)) {
          return;
        }
      }

      // Registering here ties later onStart and onStop calls to this host lifecycle.
      lifecycleOwner.addObserver(this);

      // Rebuilt on every request from the current configuration, so values changed through the
      // setters since the last call are used. The concurrency base URL comes from resources, not
      // from the configuration.
      AuthClientConfiguration clientConfig = new AuthClientConfiguration.Builder()
          .setApiKey(this.config.getApiKey())
          .setApplicationId(this.config.getApplicationId())
          .setBaseUrl(this.config.getBaseApiUrl())
          .setConcurrencyMonitoringBaseUrl(context.getString(R.string.concurrency_monitoring_base_url))
          .setDebugMode(this.config.getIsDebugMode())
          .setJwtAccessToken(this.config.getJwtAccessToken())
          .create();

      initializeAuthKit(context, clientConfig);

      VelsaVioAuthApiInterface velsaVioAuthApi = VelsaVioAuthApiProvider.getInstance();
      velsaVioAuthApi.updateClientConfiguration(clientConfig);
      // The client needs the lifecycle before its heartbeat starts. onStart gives it when this observer is added to a
      // started lifecycle, but a player that starts playback while its own ON_START is dispatched gets that call only
      // afterwards, so the lifecycle is handed over here too (adding the same observer again changes nothing).
      velsaVioAuthApi.addLifecycleObserver(() -> lifecycleOwner);

      // Identifies the viewer by mvpdId and upstream user id, both of which were checked as
      // non-empty above.
      ConcurrencyMonitoringHeartbeatRequest request = new ConcurrencyMonitoringHeartbeatRequest.Builder()
          .setMvpdId(this.config.getMvpdId())
          .setUpstreamUserId(this.config.getUpstreamUserID())
          .create();

      if (requestType.equals(ConcurrencyMonitor.HeartbeatRequestType.Start)) {
        // On success, the response identifier is mapped to a status type and reported as Success.
        // On failure, the Failure status is reported first, followed by an error carrying the code
        // from getErrorCode and the text from formatErrorMessage, with true as the last argument.
        velsaVioAuthApi.startHeartbeat(request, new ConcurrencyMonitoringResponseCallback() {

          @Override
          public void onSuccess(@NonNull VelsaVioResponse.Success<? extends ConcurrencyMonitoringResponse> response) {
            onMonitorCompleteListener.onHeartbeatStatus(
                ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(response.getIdentifier()),
                ConcurrencyMonitor.HeartbeatStatusResultType.Success);
          }

          @Override
          public void onFailure(@NonNull VelsaVioResponse.Failure<? extends ConcurrencyMonitoringResponse> failure) {
            onMonitorCompleteListener.onHeartbeatStatus(
                ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(failure.getIdentifier()),
                ConcurrencyMonitor.HeartbeatStatusResultType.Failure);

            onMonitorCompleteListener.onHeartbeatError(
                getErrorCode(failure),
                formatErrorMessage(failure),
                true);
          }

          @Override
          public void onMetadataReceived(@NonNull ConcurrencyMonitoringContinuation continuation) {
            // Builds the metadata the server asked for: each required key takes its configured
            // value, or the key itself when that value is empty or absent. For example, required
            // keys a, b and c with configured metadata {a: "x", b: ""} give {a: "x", b: "b", c:
            // "c"}. When no metadata map is configured at all, nothing is added and an empty map
            // is sent back.
            Map<String, String> filteredMetadata = new HashMap<>();

            // filter the metadata requested by looking for presence in client configuration
            if (config.getConcurrencyMonitoringMetadata() != null) {
              for (String key : continuation.getRequiredMetadata()) {
                if (config.getConcurrencyMonitoringMetadata().containsKey(key)) {
                  String data = config.getConcurrencyMonitoringMetadata().get(key);
                  if (TextUtils.isEmpty(data)) {
                    data = key;
                  }
                  filteredMetadata.put(key, data);
                }  else {
                  // if metadata requested (key) is not in the client config, use the key itself as the value
                  filteredMetadata.put(key, key);
                }
              }
            }

            // Order matters here, because continueTask posts whatever metadata is set on the
            // continuation; setting the map afterwards would come too late.
            continuation.setRequiredMetadata(filteredMetadata); // filtered metadata added back
            continuation.continueTask(); // continue the job and post metadata response
          }
        });
      } else if (requestType.equals(ConcurrencyMonitor.HeartbeatRequestType.Stop)) {
        // Stop reports results the same way as Start but has no metadata step. It takes no
        // request, so the request built above is used only for Start.
        velsaVioAuthApi.stopHeartbeat(new VelsaVioResponseCallback<ConcurrencyMonitoringResponse>() {
          @Override
          public void onSuccess(@NonNull VelsaVioResponse.Success<? extends ConcurrencyMonitoringResponse> response) {
            onMonitorCompleteListener.onHeartbeatStatus(
                ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(response.getIdentifier()),
                ConcurrencyMonitor.HeartbeatStatusResultType.Success);
          }

          @Override
          public void onFailure(@NonNull VelsaVioResponse.Failure<? extends ConcurrencyMonitoringResponse> failure) {
            onMonitorCompleteListener.onHeartbeatStatus(
                ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(failure.getIdentifier()),
                ConcurrencyMonitor.HeartbeatStatusResultType.Failure);

            onMonitorCompleteListener.onHeartbeatError(
                getErrorCode(failure),
                formatErrorMessage(failure),
                true);
          }
        });
      }
    } catch (Exception e) {
      // Covers failures while setting up or sending, reported with code -1 and the exception
      // message, which may be null. For example, a monitor rebuilt from a parcel without a later
      // setContext has a null context, so getString throws and ends up here.
      onMonitorCompleteListener.onHeartbeatError(-1, e.getMessage(), true);
    }
  }

  /**
   * Each setter writes into the shared configuration, so the next maybeHeartbeatRequest or onStart
   * picks up the change. The null branch is reached only when the monitor was rebuilt from a
   * parcel that held no configuration.
   */
  public void setApplicationId(@NonNull String applicationId) {
    if (this.config != null) {
      this.config.setApplicationId(applicationId);
    } else {
      Log.w("setApplicationId", "Client Configuration is null.");
    }
  }

  public void setApiKey(@NonNull String apiKey) {
    if (this.config != null) {
      this.config.setApiKey(apiKey);
    } else {
      Log.w("setApiKey", "Client Configuration is null.");
    }
  }

  public void setBaseApiUrl(@NonNull String baseApiUrl) {
    if (this.config != null) {
      this.config.setBaseApiUrl(baseApiUrl);
    } else {
      Log.w("setBaseApiUrl", "Client Configuration is null.");
    }
  }

  public void setJwtAccessToken(@NonNull String jwtAccessToken) {
    if (this.config != null) {
      this.config.setJwtAccessToken(jwtAccessToken);
    } else {
      Log.w("setJwtAccessToken", "Client Configuration is null.");
    }
  }

  public void setMvpdId(@NonNull String mvpdId) {
    if (this.config != null) {
      this.config.setMvpdId(mvpdId);
    } else {
      Log.w("setMvpdId", "Client Configuration is null.");
    }
  }

  public void setUpstreamUserId(@NonNull String upstreamUserId) {
    if (this.config != null) {
      this.config.setUpstreamUserID(upstreamUserId);
    } else {
      Log.w("setUpstreamUserId", "Client Configuration is null.");
    }
  }

  public void setContext(@NonNull Context context) {
    this.context = context;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Only the configuration is written, not the context, and the private constructor reads it
    // back as the single value.
    dest.writeParcelable(this.config, flags);
  }

  /**
   * The Context is not restored, so a monitor recreated from a parcel has a null context until
   * setContext gives it one.
   */
  private DefaultConcurrencyMonitor(Parcel in) {
    ClientConfiguration config = (ClientConfiguration) in.readParcelable(ClientConfiguration.class.getClassLoader());
    this.config = config;
  }

  /**
   * Rebuilds monitors through the private Parcel constructor, using the static CREATOR field that
   * Android requires for Parcelable types.
   */
  public static final Parcelable.Creator<DefaultConcurrencyMonitor> CREATOR = new Parcelable.Creator<DefaultConcurrencyMonitor>() {
    @Override
    public DefaultConcurrencyMonitor createFromParcel(Parcel source) {
      return new DefaultConcurrencyMonitor(source);
    }

    @Override
    public DefaultConcurrencyMonitor[] newArray(int size) {
      return new DefaultConcurrencyMonitor[size];
    }
  };
}
