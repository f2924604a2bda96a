/*
 * Forwards player, lifecycle and app events to Conviva analytics through a ConvivaEventDelegate
 * built from a customer key, gateway URL and log level. Most player callbacks pass straight to the
 * delegate. On playback load and resume, the delegate is handed loadSession as a callback; it
 * builds content and client metadata maps from the event's tracking data and reports them to the
 * ConvivaVideoAnalytics instance. Error callbacks go through logError, which reports fatal errors
 * and then releases the analytics. The three configuration fields are parceled as strings, and a
 * fresh delegate is rebuilt from them when unparceling.
 */
package com.valroto.android.video.player.listener.conviva;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaExperienceAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.logging.FoxLogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public class ConvivaEventListener extends ParcelableEventListener implements LifecycleObserver {

	/**
	 * This annotation defines the log levels of Conviva.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef(value = {
			DEBUG,
			INFO,
			WARNING,
			ERROR,
			NONE
	})
	public @interface LogLevel {}

	/**
	 * Values accepted by the public constructor's LogLevel parameter;
	 * ConvivaEventHelper.getFoxLogLevel maps them onto the FoxConvivaConstants.LogLevel enum that
	 * is actually stored.
	 */
	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 3;
	public static final int NONE = 4;

	/**
	 * Event names passed to onMetadataError. logError matches them, so metadata errors get past
	 * its filter even when the event source is not a FoxPlayer.
	 */
	public static final String EVENT_METADATA_LOAD_FAILURE = "onMediaMetadataLoadFailure";
	public static final String EVENT_METADATA_LOAD_ERROR = "onMetadataLoadError";

	/**
	 * Callback that notifies the delegate when Conviva reports an update
	 */
	ConvivaExperienceAnalytics.ICallback convivaCallback = new ConvivaExperienceAnalytics.ICallback() {
		@Override
		public void update(String s) {
		}

		// Only the no-argument update reaches the delegate. The string variant does nothing here.
		@Override
		public void update() {
			convivaEventDelegate.onConvivaCallbackUpdate();
		}
	};

	/**
	 * Rebuilds listeners through the private Parcel constructor, so equal configuration yields an
	 * equal listener but a new delegate.
	 */
	public static final Parcelable.Creator<ConvivaEventListener> CREATOR = new Parcelable.Creator<ConvivaEventListener>() {
		@Override
		public ConvivaEventListener createFromParcel(Parcel in) {
			return new ConvivaEventListener(in);
		}

		@Override
		public ConvivaEventListener[] newArray(int size) {
			return new ConvivaEventListener[size];
		}
	};

	private final String mCustomerKey;
	private final String mGatewayUrl;
	/**
	 * Null only when a parcel carried no log level name.
	 */
	private final FoxConvivaConstants.LogLevel mLogLevel;

	/**
	 * The code that the ConvivaEventListener will use for callback
	 *
	 * @see ConvivaEventDelegate
	 */
	private final ConvivaEventDelegate convivaEventDelegate;

	/**
	 * Default constructor.
	 *
	 * @param customerKey Conviva customerKey
	 * @param gatewayUrl  Conviva gatewayUrl
	 * @param logLevel    The {@link LogLevel} of the SDK.
	 */
	public ConvivaEventListener(@NonNull String customerKey, String gatewayUrl, @LogLevel int logLevel) {
		// The delegate is created last because it takes the fields assigned just before it.
		mCustomerKey = customerKey;
		mGatewayUrl = gatewayUrl;
		mLogLevel = ConvivaEventHelper.getFoxLogLevel(logLevel);
		this.convivaEventDelegate = new ConvivaEventDelegate(this, mCustomerKey, mGatewayUrl, mLogLevel);
	}

	/**
	 * Private constructor for parceling. Initializes the convivaEventDelegate.
	 *
	 */
	private ConvivaEventListener(Parcel in) {
		// Reads must follow the order used in writeToParcel: key, gateway URL, then log level
		// name.
		mCustomerKey = in.readString();
		mGatewayUrl = in.readString();
		String logLevel = in.readString();
		// The stored enum name is turned back into the constant. A null name stays null, and a
		// name with no matching constant makes valueOf throw IllegalArgumentException.
		mLogLevel = null != logLevel ?  FoxConvivaConstants.LogLevel.valueOf(logLevel) : null;
		this.convivaEventDelegate = new ConvivaEventDelegate(this, mCustomerKey, mGatewayUrl, mLogLevel);
	}

	/**
	 * Lifecycle callbacks fire only while this listener is registered as an observer of a
	 * lifecycle.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private void onDestroy(LifecycleOwner lifecycleOwner) {
		convivaEventDelegate.onDestroy(lifecycleOwner);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	private void onPause() {
		convivaEventDelegate.onPause();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 *  Two listeners are equal when their customer key, gateway URL and log level match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ConvivaEventListener that = (ConvivaEventListener) o;
		// Same as all three fields matching, with null-safe comparison. hashCode uses the same
		// three fields, so equal listeners hash alike.
		return !(!Objects.equals(mCustomerKey, that.mCustomerKey) || !Objects.equals(mGatewayUrl, that.mGatewayUrl) || !Objects.equals(mLogLevel, that.mLogLevel));
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCustomerKey, mGatewayUrl, mLogLevel);
	}

	public ConvivaEventDelegate getConvivaEventDelegate() {
		return this.convivaEventDelegate;
	}

	@NonNull
	private Map<String, Object> createContentInfo(@NonNull Context context, StreamMedia streamMedia) {
		// Fallback values reported when the package name or version cannot be read.
		String name = "n/a";
		String version = "n/a";
		try {
			if (context.getApplicationInfo() != null) {
				// The package name found here is then used to look up the version. If that lookup
				// throws, the name resets to "n/a" and the version keeps whatever it held.
				name = context.getApplicationInfo().packageName != null ? context.getApplicationInfo().packageName : name;
			}
			if (context.getPackageManager() != null) {
				// getPackageInfo throws NameNotFoundException for a name that is not installed,
				// which sends control to the catch below.
				String appVersion = context.getPackageManager().getPackageInfo(name, 0).versionName;
				version = appVersion != null ? appVersion : version;
			}
		} catch (PackageManager.NameNotFoundException e) {
			String error = e.getMessage() != null ? e.getMessage() : "error message unavailable";
			Log.e(context.getString(R.string.error_conviva), error);
			name = "n/a";
		}

		ApplicationInfo applicationInfo = new ApplicationInfo(name, version);
		return ConvivaUtils.generateContentInfo(applicationInfo, streamMedia);
	}

	@Override
	public void onBitRateChanged(int bitrateKbps) {
		convivaEventDelegate.onBitRateChanged(bitrateKbps);
	}

	@Override
	public void onEventEndSlateStart(@NonNull AssetEvent event) {
		convivaEventDelegate.onEventEndSlateStart();
		Log.d("EndSlateStart","convivaEnd");
	}

	@Override
	public void onEventExitSlateStart(@NonNull AssetEvent event) {
		convivaEventDelegate.onEventExitSlateStart();
		Log.d("ExitSlateStart","convivaExit");
	}

	@Override
	public void onFrameRateChanged(Context context, float frameRate) {
		convivaEventDelegate.onFrameRateChanged(context, frameRate);
	}

	/**
	 * Callback handed to the delegate and run when the delegate decides a session should load. It
	 * builds two maps. The first holds viewer ID, default resource and live flag, and goes to
	 * reportPlaybackEvent. The second holds pipeline, stream URL, preplay URL and optional session
	 * ID, and goes to setContentInfo. It returns Unit so it fits the Kotlin function type the
	 * delegate expects.
	 */
	private Unit loadSession(String appEvent, PlayerEvent event) {
		Log.d("DEBUG_MPF_ANDROID", "ConvivaEventListener::loadSession");
		Context context = event.getContext();
		// With no analytics instance, nothing is reported and only an error is logged.
		ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(event.getContext());
		if (convivaVideoAnalytics != null) {
			try {
				// Placeholder strings stay in place for any field the event does not supply.
				// Events that are neither PlaybackEvent nor MetadataEvent leave trackingData null,
				// so the error branch below runs.
				String subPropId = "ERROR: No MuxSubPropertyId value provided";
				StreamTrackingData trackingData = null;
				String manifestUrl = "ERROR: No manifest URL provided";
				String preplayUrl = "ERROR: No redirect URL provided";

				// Extract manifest URL and preplay URL from the appropriate event type
				if (event instanceof PlaybackEvent) {
					PlaybackEvent playbackEvent = (PlaybackEvent) event;
					trackingData = playbackEvent.getTrackingData();
					manifestUrl = playbackEvent.getManifestUrl();
					preplayUrl = playbackEvent.getRedirectUrl();
					playbackEvent.getSid();
					if (trackingData != null && trackingData.getProperties() != null) {
						subPropId = trackingData.getProperties().getMuxSubPropertyId();
					}
				} else if (event instanceof MetadataEvent) {
					MetadataEvent metadataEvent = (MetadataEvent) event;
					trackingData = metadataEvent.getTrackingData();
					manifestUrl = metadataEvent.getManifestUrl();
					preplayUrl = metadataEvent.getRedirectUrl();
					metadataEvent.getSid();
					if (trackingData != null && trackingData.getProperties() != null) {
						subPropId = trackingData.getProperties().getMuxSubPropertyId();
					}
				}

				if (trackingData != null) {
					Map<String, Object> contentInfo = new HashMap<>();
					// The callback is attached before reporting so that later Conviva updates
					// reach the delegate.
					convivaVideoAnalytics.setCallback(convivaCallback);

					// Set viewerId and defaultResource, defaulted to empty string if not provided
					contentInfo.put(ConvivaSdkConstants.VIEWER_ID,
							trackingData.getProperties() != null && trackingData.getProperties().getViewerId() != null ? trackingData.getProperties().getViewerId() : "");
					StreamProperties properties = trackingData.getProperties();
					if (properties != null) {
						contentInfo.put(ConvivaSdkConstants.DEFAULT_RESOURCE, properties.getCDN() != null ? properties.getCDN() : "");
						contentInfo.put(ConvivaSdkConstants.IS_LIVE, properties.getIsLive());

						Map<String, Object> clientMetaData = new HashMap<>();
						clientMetaData.put("videoPipeline",subPropId);
						clientMetaData.put(ConvivaSdkConstants.STREAM_URL, manifestUrl);
						clientMetaData.put("preplayUrl", preplayUrl);

						// Add sessionID to clientMetaData if available
						String sessionID = properties.getSessionID();
						// The session ID is added only when it is non-null and non-empty.
						// Otherwise clientMetaData lacks the "sessionId" key entirely.
						if (sessionID != null && !sessionID.isEmpty()) {
							clientMetaData.put("sessionId", sessionID);
							Log.d("CMCD_Debug", "Conviva: Add sessionID successfully");
						}else {
							Log.d("CMCD_Debug", "Conviva: Add sessionID failed, sessionID is empty");
						}
						convivaVideoAnalytics.setContentInfo(clientMetaData);

						// Report the playback event
						convivaVideoAnalytics.reportPlaybackEvent(appEvent, contentInfo);

						// The debug view gets both maps only when the source is a FoxPlayer. Any
						// other source is logged as an error after the report has already been
						// sent.
						if (event.getSource() instanceof FoxPlayer) {
							// Adding data to be displayed in the debug view
							((FoxPlayer) event.getSource())
									.debugViewData.setAllFromConviva(contentInfo, clientMetaData);
						} else {
							Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
						}
					} else {
						Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_properties_null));
					}
				} else {
					Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_data_null));
				}
			} catch (Exception e) {
				String error = e.getMessage() != null ? e.getMessage() : "error message unavailable";
				Log.e(context.getString(R.string.error_conviva), error);
			}
		} else {
			Log.e("AndroidPlayer", context.getString(R.string.error_conviva_video_analytics_null));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Shares the metadata error path with onMetadataLoadError but uses its own event name.
	 */
	public void onMediaMetadataLoadFailure(@NonNull ErrorEvent event) {
		convivaEventDelegate.onMetadataError(EVENT_METADATA_LOAD_FAILURE, event, (appEvent, errorEvent) -> logError(appEvent, errorEvent));
	}

	@Override
	public void onMetadataLoadError(@NonNull ErrorEvent event) {
		convivaEventDelegate.onMetadataError(EVENT_METADATA_LOAD_ERROR, event, (appEvent, errorEvent) -> logError(appEvent, errorEvent));
	}

	@Override
	public void onMetadataLoaded(@NonNull MetadataEvent event) {
		convivaEventDelegate.onMetadataLoaded(event);
	}

	@Override
	public void onMetadataLoading(@NonNull MetadataEvent event) {
		convivaEventDelegate.onMetadataLoading(event);
	}

	@Override
	public void onPlaybackError(@NonNull ErrorEvent event) {
		// These literal names match neither metadata constant, so logError handles them only when
		// the event source is a FoxPlayer.
		logError("onPlaybackError",event);
	}

	@Override
	public void onPlaybackLoadError(@NonNull ErrorEvent event) {
		logError("onPlaybackLoadError",event);
	}

	@Override
	public void onPlaybackLoaded(@NonNull PlaybackEvent event) {
		// The delegate receives loadSession as a callback and supplies its own appEvent when it
		// invokes it.
		convivaEventDelegate.onPlaybackLoaded(event, (appEvent, playerEvent) -> {
			return loadSession(appEvent, playerEvent);
		});
		FoxLogUtil.FoxLogger.trackVstMetrics("ConvivaEventListener::onPlaybackLoaded");
	}

	@Override
	public void onPlaybackLoading(@NonNull PlaybackEvent event) {
		// Content info, including the package lookup, is built on every call before the delegate
		// sees the event.
		convivaEventDelegate.onPlaybackLoading(event, createContentInfo(event.getContext(), event.getStreamMedia()));
		FoxLogUtil.FoxLogger.trackVstMetrics("ConvivaEventListener::onPlaybackLoading");
	}

	@Override
	public void onPlaybackTimelineLoaded(@NonNull PlaybackEvent event) {
		convivaEventDelegate.onPlaybackTimelineLoaded(event);
	}

	@Override
	public void onPlaybackTimelineLoading(@NonNull PlaybackEvent event) {
		convivaEventDelegate.onPlaybackTimelineLoading(event);
	}

	@Override
	public void onPlayerSeekEvents(long seekTimeMs) {
		convivaEventDelegate.onDispatchPlayerSeekEvents(seekTimeMs);
	}

	@Override
	public void onResume(@NonNull PlaybackEvent event) {
		// Resume rebuilds content info as loading does, and passes loadSession so the delegate can
		// start a session again.
		convivaEventDelegate.onResumePlayback(event, createContentInfo(event.getContext(), event.getStreamMedia()), (appEvent, playerEvent) -> loadSession(appEvent, playerEvent));
	}

	@Override
	public void onVideoOnDemandContentComplete(@NonNull PlayerEvent event) {
		convivaEventDelegate.onVodContentComplete(event);
	}

	/**
	 * These static ConvivaAnalytics calls do not use this listener's configuration or its
	 * delegate.
	 */
	public void reportAppBackgrounded() {
		ConvivaAnalytics.reportAppBackgrounded();
	}

	public void reportAppEvent(@NonNull String eventName, @NonNull Map<String, Object> attributes) {
		ConvivaAnalytics.reportAppEvent(eventName, attributes);
	}

	public void reportAppForegrounded() {
		ConvivaAnalytics.reportAppForegrounded();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract with the Parcel constructor. The log level travels as
		// its enum name, or as null.
		dest.writeString(mCustomerKey);
		dest.writeString(mGatewayUrl);
		dest.writeString(null != mLogLevel ? mLogLevel.name() : null);
	}

	/**
	 * Reduces the error text and reports it to Conviva as a fatal playback error only when the
	 * event is fatal, then releases the analytics. Non-fatal errors send nothing to Conviva.
	 * Returns Unit to serve as the delegate's Kotlin callback.
	 */
	private Unit logError(String appEvent, ErrorEvent errorEvent) {
		Context context = errorEvent.getContext();
		// The error passes when appEvent is null or empty, is one of the two metadata event names,
		// or the source is a FoxPlayer. Anything else is only logged.
		if ((appEvent == null || appEvent.isEmpty() || appEvent.equals(EVENT_METADATA_LOAD_FAILURE) || appEvent.equals(EVENT_METADATA_LOAD_ERROR) || errorEvent.getSource() instanceof FoxPlayer)) {
			// Extract the error message from the error event
			String errorDetail = errorEvent.getError();
			String conviictError = "";
			if (errorDetail.isEmpty()) {
				conviictError = "No error information provided";
			} else {
				// Check if the string contains the word "Request"
				if (errorDetail.contains("Request")) {
					// If the word "Request" is found, extract the substring up to the first occurrence of "Request"
					conviictError = errorDetail.substring(0, errorDetail.indexOf("Request"));

				} else {
					// If no occurrence of "Request" is found, use the entire string
					conviictError = errorDetail;
				}
			}

			// A non-fatal event maps to WARNING, but the report below runs only for fatal events.
			ConvivaSdkConstants.ErrorSeverity errorSeverity = errorEvent.isFatal() ? ConvivaSdkConstants.ErrorSeverity.FATAL : ConvivaSdkConstants.ErrorSeverity.WARNING;
			if (errorEvent.isFatal()) {
				ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(errorEvent.getContext());
				if (convivaVideoAnalytics != null) {
					convivaVideoAnalytics.reportPlaybackError(conviictError, errorSeverity);
				}
			}
			if (errorEvent.isFatal()) {
				// Release follows the report so the error reaches the analytics instance before it
				// is let go.
				convivaEventDelegate.releaseConvivaAnalytics();
			}
		} else {
			Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
		}
		return Unit.INSTANCE;
	}
}
