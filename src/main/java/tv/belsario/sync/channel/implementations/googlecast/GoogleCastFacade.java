package tv.belsario.sync.channel.implementations.googlecast;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.ConnectionResult;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * <p/>
 * This is a singleton that wraps the Google Cast connection and sends messages to the cast device
 */
public class GoogleCastFacade implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Process-wide singleton. Custom channels, the media player and every listener share the one
	 * GoogleApiClient held here.
	 */
	private static final String LOG_TAG = "GoogleCastFacade";

	// Single instance
	private volatile static GoogleCastFacade sGoogleCastFacade;
	private static Object lock = new Object();

	// Properties
	private GoogleApiClient mGoogleApiClient;
	private RemoteMediaPlayer mRemoteMediaPlayer;
	private boolean mIsSuspended = false;
	private ICommandCallback mConnectionCallback;

	private String mSessionID;

	private CopyOnWriteArraySet<Cast.Listener> mCastStatusListeners;
	private CopyOnWriteArraySet<RemoteMediaPlayer.OnStatusUpdatedListener> mRemoteMediaPlayerStatusListeners;

	/**
	 * Returns an instance to the GoogleCastFacade singleton
	 *
	 * @return The instance of GoogleCastFacade
	 */
	public static GoogleCastFacade getInstance() {

		// Double-checked locking. The field is volatile so that a thread skipping the lock never
		// sees a partly built instance.
		if (sGoogleCastFacade == null) {
			synchronized (lock) {
				if (sGoogleCastFacade == null) {
					sGoogleCastFacade = new GoogleCastFacade();
				}
			}
		}
		return sGoogleCastFacade;
	}

	// Prevent construction
	private GoogleCastFacade() {
		// Copy-on-write sets let listeners register or unregister while a dispatch loop is
		// running. Each loop works on a snapshot, and adding a listener that is already present
		// has no effect.
		mCastStatusListeners = new CopyOnWriteArraySet<>();
		mRemoteMediaPlayerStatusListeners = new CopyOnWriteArraySet<>();
	}

	/**
	 * This is the only Cast.Listener handed to CastOptions. It fans each event out to every
	 * registered listener.
	 */
	private Cast.Listener mCastListener = new Cast.Listener() {

		@Override
		public void onApplicationDisconnected(int statusCode) {
			Logger.d(LOG_TAG, "Application disconnected with status=" + statusCode);
			for (Cast.Listener listener : mCastStatusListeners) {
				listener.onApplicationDisconnected(statusCode);
			}
		}

		@Override
		public void onApplicationStatusChanged() {
			Logger.d(LOG_TAG, "Application status changed");
			for (Cast.Listener listener : mCastStatusListeners) {
				listener.onApplicationStatusChanged();
			}
		}

		@Override
		public void onVolumeChanged() {
			Logger.d(LOG_TAG, "CastListener onVolumeChanged");
			for (Cast.Listener listener : mCastStatusListeners) {
				listener.onVolumeChanged();
			}
		}
	};

	/*
	 * For Broadcast of Media Player Status
	 */
	private RemoteMediaPlayer.OnStatusUpdatedListener mRemoteMediaPlayerStatusUpdatedListener = new RemoteMediaPlayer.OnStatusUpdatedListener() {

		@Override
		public void onStatusUpdated() {
			Logger.v(LOG_TAG, "RemoteMediaPlayer onStatusUpdated");
			for (RemoteMediaPlayer.OnStatusUpdatedListener listener : mRemoteMediaPlayerStatusListeners) {
				listener.onStatusUpdated();
			}
		}
	};


	/**
	 * Returns true when a client exists and registration did not throw. It does not check whether
	 * the client is connected yet.
	 */
	public boolean addCustomChannel(@NonNull String namespace, @NonNull Cast.MessageReceivedCallback listener) {
		boolean didAddChannel = false;
		if (mGoogleApiClient != null) {
			try {
				Cast.CastApi.setMessageReceivedCallbacks(mGoogleApiClient, namespace, listener);
				didAddChannel = true;
			} catch (Exception e) {
				Logger.e(LOG_TAG, "Error adding custom channel : " + e.getLocalizedMessage());
			}
		}
		return didAddChannel;
	}

	/**
	 * Only drops the reference; it does not disconnect the client. The next connect call builds a
	 * fresh client.
	 */
	public void clearGoogleAPIClient() {
		mGoogleApiClient = null;
	}

	/**
	 * Connect to Google Cast Services
	 *
	 * @param selectedDevice     The current chromecast video device.
	 * @param theApplicationName The context used to build the GoogleApiClient.
	 * @param callback           Notified when the connection succeeds or fails.
	 */
	public void connect(CastDevice selectedDevice, Context theApplicationName, ICommandCallback<Boolean> callback) {
		Logger.d(LOG_TAG, "Connecting to Google Play Services...");
		// Stored before connecting so that onConnected or onConnectionFailed can answer it once. A
		// later connect call overwrites it, and the earlier callback is then never notified.
		mConnectionCallback = callback;
		// selectedDevice is used only when building a new client. A reused client stays bound to
		// the device it was built for.
		if (mGoogleApiClient == null) {
			Logger.d(LOG_TAG, "Acquiring a new connection to Google Play services for " + selectedDevice.getFriendlyName());
			Cast.CastOptions.Builder apiOptionsBuilder = new Cast.CastOptions.Builder(selectedDevice, mCastListener).setVerboseLoggingEnabled(true);
			mGoogleApiClient = new GoogleApiClient.Builder(theApplicationName)
					.addApi(Cast.API, apiOptionsBuilder.build())
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();
			mGoogleApiClient.connect();
		} else {
			// Reconnects the existing client only when it is neither connected nor connecting.
			if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
				Logger.d(LOG_TAG, "Connecting with previous GoogleApiClient...");
				mGoogleApiClient.connect();
			} else if (mGoogleApiClient.isConnected()) {
				// Taken only when connected. While connecting, the stored callback is answered by
				// onConnected or onConnectionFailed.
				Logger.d(LOG_TAG, "GoogleApiClient is already connected to Google Play Services");
				if (mConnectionCallback != null) {
					mConnectionCallback.onSuccess(true);
					mConnectionCallback = null;
				}
			}
		}
	}

	public void disconnect() {
		Logger.d(LOG_TAG, "Disconnecting from GoogleApiClient...");
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
			// Clearing the field forces the next connect call to build a new client for the given
			// device.
			mGoogleApiClient = null;
		}
	}

	public GoogleApiClient getGoogleApiClient() {
		return mGoogleApiClient;
	}

	public MediaStatus getMediaStatus() {
		Logger.v(LOG_TAG, "command: get media status");
		try {
			if (mRemoteMediaPlayer != null) {
				return mRemoteMediaPlayer.getMediaStatus();
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
		return null;
	}

	public String getRunningApplicationId() {
		String applicationId = null;
		try {
			// A null or unconnected client throws inside the try, and the method returns null.
			applicationId = Cast.CastApi.getApplicationMetadata(mGoogleApiClient).getApplicationId();
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
		return applicationId;
	}

	public String getSessionID() {
		return mSessionID;
	}

	/**
	 * Get the stream volume
	 *
	 * @return A float equal to volume.
	 */
	public float getStreamVolume() {

		float volume = 0f;
		try {
			if (mGoogleApiClient != null) {
				// Cast reports volume as a double, narrowed here to a float. The method returns 0
				// when there is no client or the call throws.
				volume = (float) Cast.CastApi.getVolume(mGoogleApiClient);
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}

		return volume;
	}

	public boolean isConnected() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public boolean isConnecting() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnecting();
	}

	public boolean isStreamMute() {

		boolean isMuted = false;
		try {
			if (mGoogleApiClient != null) {
				isMuted = Cast.CastApi.isMute(mGoogleApiClient);
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}

		return isMuted;
	}

	public boolean isVideoPlaying() {
		// Paused and buffering count as playing here. Idle, or no status yet, counts as not
		// playing.
		return mRemoteMediaPlayer != null && mRemoteMediaPlayer.getMediaStatus() != null && (MediaStatus.PLAYER_STATE_PLAYING == mRemoteMediaPlayer.getMediaStatus().getPlayerState() || MediaStatus.PLAYER_STATE_PAUSED == mRemoteMediaPlayer.getMediaStatus().getPlayerState() || MediaStatus.PLAYER_STATE_BUFFERING == mRemoteMediaPlayer.getMediaStatus().getPlayerState());
	}
	/*
	 * Asynchronously sends a command to the Cast device to load a media item
	 *
	 * media The media object to be loaded.
	 */

	public void load(MediaInfo media, long startTime) {
		Logger.d(LOG_TAG, String.format("command: load %s", media.getContentId()));
		try {
			if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
				// If we send a custom data, remove below "null" and pass the custom JSONObject
				PendingResult<RemoteMediaPlayer.MediaChannelResult> result = mRemoteMediaPlayer.load(mGoogleApiClient, media, true, startTime, null, null);

				result.setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
					@Override
					public void onResult(RemoteMediaPlayer.MediaChannelResult mediaChannelResult) {
						if (mediaChannelResult != null) {
							Status status = mediaChannelResult.getStatus();
							if (status != null) {
								Logger.d(LOG_TAG, "command: load - success = " + status.isSuccess());
								Logger.d(LOG_TAG, "command: load - " + mediaChannelResult.getStatus().toString());
							} else {
								Logger.d(LOG_TAG, "command: load - result status is null");
							}
						} else {
							Logger.d(LOG_TAG, "command: load - result is null");
						}
					}

				});
			} else {
				Logger.w(LOG_TAG, String.format("Unable to send load command - %s %s", (mGoogleApiClient != null), (mRemoteMediaPlayer != null)));
			}

		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Mutes or un-mutes the stream volume.
	 *
	 * @param loadFlag False will set the mute state to off, true to on.
	 */
	public void muteStreamVolume(boolean loadFlag) {
		try {
			if (mGoogleApiClient != null) {
				Cast.CastApi.setMute(mGoogleApiClient, loadFlag);
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {

		Logger.d(LOG_TAG, "GoogleApiClient onConnected() [CONNECTED]");
		// Guards against a callback arriving after the client was replaced or cleared.
		if (!isConnected()) {
			return;
		}

		// The media player is re-created only after a suspension. For the first connection it must
		// be registered by calling registerRemoteMediaPlayer.
		if (mIsSuspended) {
			mIsSuspended = false;
			registerRemoteMediaPlayer();
		}


		// One-shot: cleared so that a later reconnect does not answer the same caller twice.
		if (mConnectionCallback != null) {
			mConnectionCallback.onSuccess(true);
			mConnectionCallback = null;
		}

	}

    /*
	 * On Google Play Services Connection function callback error
     *
	 * connectionResult The connection result, use this at end for error messages.
	 */

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Logger.d(LOG_TAG, "GoogleApiClient onConnectionSuspended() [FAILED] error = " + connectionResult.getErrorMessage());
		if (mConnectionCallback != null) {
			mConnectionCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", connectionResult.getErrorMessage()));
			mConnectionCallback = null;
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Logger.d(LOG_TAG, "GoogleApiClient onConnectionSuspended() [SUSPENDED]");
		// Read by onConnected to re-register the media channel once the connection resumes.
		mIsSuspended = true;
	}

	/*
	 * Asynchronously sends a media pause command to the Cast device.
     *
	 */

	public void pause() {
		try {
			if (mGoogleApiClient != null) {
				if (mRemoteMediaPlayer != null) {
					Logger.d(LOG_TAG, "command: pause");
					PendingResult<RemoteMediaPlayer.MediaChannelResult> result = mRemoteMediaPlayer.pause(mGoogleApiClient);
					result.setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {

						@Override
						public void onResult(@NonNull RemoteMediaPlayer.MediaChannelResult mediaChannelResult) {
							// Only the outcome is logged; the caller is not told.
							if (mediaChannelResult.getStatus().isSuccess()) {
								Logger.v(LOG_TAG, "Pause command sent successfully");
							} else {
								Logger.e(LOG_TAG, "Error sending Pause command: " + mediaChannelResult.getStatus().getStatusMessage());
							}
						}

					});
				}
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}

	}

	/*
	 * Sends a media play command
     *
	 */

	public void play() {
		try {
			if (mGoogleApiClient != null) {
				if (mRemoteMediaPlayer != null) {
					Logger.d(LOG_TAG, "command: play");
					mRemoteMediaPlayer.play(mGoogleApiClient);
				}
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}

	}

	/**
	 * Adds a new Cast Listener if there's not one already registered.
	 *
	 * @param vCastListener the new mCastListener to be registered.
	 */
	public void registerCastListener(Cast.Listener vCastListener) {

		mCastStatusListeners.add(vCastListener);
	}

	/*
	 * Registers Remote Media Player.
	 */

	public void registerRemoteMediaPlayer() {
		Logger.d(LOG_TAG, "Registering messaged received");

		// Each call replaces the previous player. Listeners registered here still receive updates,
		// because they are attached to the forwarding listener, not to the player.
		mRemoteMediaPlayer = new RemoteMediaPlayer();
		mRemoteMediaPlayer.setOnStatusUpdatedListener(mRemoteMediaPlayerStatusUpdatedListener);

		// With no client the player exists but has no channel, and the command methods skip it
		// until a client is set and this method is called again.
		if (mGoogleApiClient == null) {
			return;
		}
		try {
			// create local channel for media messages
			Cast.CastApi.setMessageReceivedCallbacks(mGoogleApiClient, mRemoteMediaPlayer.getNamespace(), mRemoteMediaPlayer);
		} catch (Exception e) {
			Logger.e(LOG_TAG, "Exception while creating media channel" + e.getLocalizedMessage());
		}

		try {

			// Asks the receiver for its current status so that getMediaStatus has data without
			// waiting for a change on the receiver.
			PendingResult<RemoteMediaPlayer.MediaChannelResult> result = mRemoteMediaPlayer.requestStatus(mGoogleApiClient);
			result.setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
				@Override
				public void onResult(RemoteMediaPlayer.MediaChannelResult mediaChannelResult) {
					if (!mediaChannelResult.getStatus().isSuccess()) {
						Logger.w(LOG_TAG, "Failed to request status.");
					} else {
						Logger.d(LOG_TAG, "Received requested status.");
					}
				}
			});
		} catch (Exception e) {
			Logger.e(LOG_TAG, e.getLocalizedMessage());
		}

	}

	/**
	 * Adds a new Remote Media Player Status Listener if there's not one
	 * already registered.
	 *
	 * @param statusListener the active Status Listener for Remote Media Player.
	 */
	public void registerRemoteMediaPlayerStatusListener(RemoteMediaPlayer.OnStatusUpdatedListener statusListener) {
		mRemoteMediaPlayerStatusListeners.add(statusListener);
	}

	public void removeCustomChannel(@NonNull String namespace) {
		if (mGoogleApiClient != null) {
			try {
				Cast.CastApi.removeMessageReceivedCallbacks(mGoogleApiClient, namespace);
			} catch (Exception e) {
				Logger.e(LOG_TAG, "Error removing custom channel : " + e.getLocalizedMessage());
			}
		}
	}

	/*
	 * Asynchronously sends a command to the Cast device to request a status
     *
	 */

	public void requestStatus() {
		Logger.d(LOG_TAG, "command: request status");

		try {
			if (mGoogleApiClient != null) {
				if (mRemoteMediaPlayer != null) {
					mRemoteMediaPlayer.requestStatus(mGoogleApiClient);
				}
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}

	}

	/*
	 * Asynchronously sends a command to the Cast device to move the stream to
	 * the given time
	 *
	 * @param currentTime of the stream when command is sent
     *
	 */

	public void seek(long currentTime) {
		Logger.d(LOG_TAG, "command: seek to position " + currentTime);
		try {
			if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
				mRemoteMediaPlayer.seek(mGoogleApiClient, currentTime);
			}

		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Asynchronously Sends a String Message to Remote Cast Device
	 *
	 * @param namespace namespace of channel, must already have been added
	 * @param message message to send
	 * @param callback optional callback for message send success, or failure.
	 */
	public void sendMessage(@NonNull String namespace, @NonNull String message, final ICommandCallback<Boolean> callback) {
		if (mGoogleApiClient != null) {
			try {
				// Once the send is queued, the outcome arrives only through the result callback.
				// The early return below keeps the failure path from also firing.
				PendingResult<Status> result = Cast.CastApi.sendMessage(mGoogleApiClient, namespace, message);
				result.setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(@NonNull Status status) {
						if (status.isSuccess()) {
							if (callback != null) {
								callback.onSuccess(true);
							}
						} else {
							if (callback != null) {
								callback.onFailure(BelsarioError.newError("COMMAND_FAILED"));
							}
						}
					}
				});
				return;
			} catch (Exception e) {
				Logger.e(LOG_TAG, "Error sending message on custom channel : " + e.getLocalizedMessage());
			}
		}
		// Reached when there is no client or sendMessage threw. The callback then fails
		// synchronously.
		if (callback != null) {
			callback.onFailure(BelsarioError.newError("COMMAND_FAILED"));
		}
	}

	/*
	 * Asynchronously sends a command to the Cast device to set the Active Media
	 * Tracks
	 *
	 * @param tracks to be selected
	 */

	public void setActiveTracks(long[] tracks) {
		Logger.d(LOG_TAG, "command: set active tracks");
		try {
			if (mGoogleApiClient != null) {
				if (mRemoteMediaPlayer != null) {
					mRemoteMediaPlayer.setActiveMediaTracks(mGoogleApiClient, tracks);
				}
			}

		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
	}

	public void setSessionID(String session) {
		mSessionID = session;
	}

	/**
	 * Asynchronously sends a command to the Cast device to set the stream
	 * volume.
	 *
	 * @param volume The value of volume to be set.
	 */
	public void setStreamVolume(float volume) {
		try {
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				// Unmutes first when a positive volume is set, so the new level is audible.
				// Setting volume 0 leaves the mute state as it is.
				if (isStreamMute() && volume > 0) {
					muteStreamVolume(false);
				}
				Cast.CastApi.setVolume(mGoogleApiClient, volume);
			}
		} catch (IOException e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
	}

	/*
	 * Asynchronously sends a command to the Cast device to stop/close the
	 * running application (channel)
     *
	 */

	public void stop() {

		Logger.d(LOG_TAG, "command: stop");

		try {
			if (mGoogleApiClient != null) {
				if (mRemoteMediaPlayer != null) {
					mRemoteMediaPlayer.stop(mGoogleApiClient);
				}
			}
		} catch (Exception e) {
			Logger.w(LOG_TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Removes the existing Remote Media Player Status Listener.
	 *
	 * @param statusListener the active Status Listener for Remote Media Player.
	 */
	public void unRegisterRemoteMediaPlayerStatusListener(RemoteMediaPlayer.OnStatusUpdatedListener statusListener) {
		mRemoteMediaPlayerStatusListeners.remove(statusListener);
	}

	/**
	 * Removes the existing Cast Listener.
	 *
	 * @param vCastListener the Cast Listener for Remote Media
	 */
	public void unregisterCastListener(Cast.Listener vCastListener) {
		mCastStatusListeners.remove(vCastListener);
	}


}
