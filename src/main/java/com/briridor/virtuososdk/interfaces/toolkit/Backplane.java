package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.backplane.DeviceRequest;
import com.briridor.virtuososdk.client.BackplaneException;
import com.briridor.virtuososdk.client.IBackplane;
import com.briridor.virtuososdk.client.IBackplaneDevice;
import com.briridor.virtuososdk.client.IBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Client-side backplane API. Each request is validated locally and then broadcast to the service
 * receiver, so results arrive asynchronously and are not returned here.
 */
public class Backplane implements IBackplane {

	//Exception messages
	private static final String EXCEPTION_MSG_NO_URL = "no backplane url";
	private static final String EXCEPTION_MSG_INVALID_KEYS = "invalid application keys";
	private static final String EXCEPTION_MSG_VALIDATION_NO_URL = "no backplane url - called startup method?";
	private static final String EXCEPTION_MSG_VALIDATION_NOT_REGISTERED = "Not registered - called startup method?";
	private static final String EXCEPTION_MSG_VALIDATION_INVALID_KEYS  = "invalid application keys - called startup method?";

	private final Context mContext;
	private final String mAuthority;
	private final IInternalBackplaneSettings mBackplaneSettings;
	
	@Inject
	public Backplane(@Named("ApplicationContext") final Context context, @Named("AppAuthority") final String authority, IInternalBackplaneSettings settings) {
		mContext = context;
		mAuthority = authority;
		mBackplaneSettings = settings;
	}

	/**
	 * Checks state before a request. The device must be registered (authentication status of at
	 * least 1), have a URL, and have both keys set, in that order. The first failure decides the
	 * message.
	 */
	private void validate() throws BackplaneException {
		if (mBackplaneSettings.getAuthenticationStatus() < 1) {
			throw new BackplaneException(EXCEPTION_MSG_VALIDATION_NOT_REGISTERED);
		}
		if (mBackplaneSettings.getURL() == null) {
			throw new BackplaneException(EXCEPTION_MSG_VALIDATION_NO_URL);
		}
		if (TextUtils.isEmpty(mBackplaneSettings.getPrivateKey()) || TextUtils.isEmpty(mBackplaneSettings.getPublicKey())) {
			throw new BackplaneException(EXCEPTION_MSG_VALIDATION_INVALID_KEYS);
		}
	}

	IInternalBackplaneSettings backplaneSettings() { return mBackplaneSettings; }
	
	/**
	 * Requests the backplane startup from the service. The request is sent asynchronously.
	 */
	public void startup(boolean setAutomaticDownloadAllowed) throws BackplaneException {
		// Startup does not require registration, only a URL and keys, because startup is what
		// registers the device.
		if (mBackplaneSettings.getURL() == null) {
			throw new BackplaneException(EXCEPTION_MSG_NO_URL);
		}
		if (TextUtils.isEmpty(mBackplaneSettings.getPrivateKey()) || TextUtils.isEmpty(mBackplaneSettings.getPublicKey())) {
			throw new BackplaneException(EXCEPTION_MSG_INVALID_KEYS);
		}
		Bundle bundle = new Bundle();
		// The flag travels as the "download_enabled" extra of the broadcast.
		bundle.putBoolean("download_enabled", setAutomaticDownloadAllowed);
		// Action names are prefixed with the app authority so broadcasts are scoped to this app's
		// service.
		SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);
	}
	
	/**
	 * Alter the name associated with this device.
	 * 
	 * @param name the new nickname.
	 * @throws BackplaneException indicates a problem occurred.
	 */
	@Override
	public void changeNickname(String name) throws BackplaneException {
		changeNickname(name, null);
	}

	/**
	 * Alter the name associated with a device.
	 * 
	 * @param name the new nickname.
	 * @param device obtained from {@link IBackplane#getDevices(IBackplaneDevicesObserver)}, or null for this device.
	 * @throws BackplaneException indicates a problem occurred.
	 */
	@Override
	public void changeNickname(String name, IBackplaneDevice device) throws BackplaneException {
		validate();
		Bundle bundle = new Bundle();
		bundle.putString("nickname", name);
		// The device extra is omitted when null; the service then treats the request as being for
		// this device.
		if (device != null) bundle.putParcelable("backplane_device", device);
		SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.NAME_CHANGE_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);		
	}

	/**
	 * Change the external device id associated with this device. 
	 * 
	 * @param externalId the new external id.
	 * @throws BackplaneException indicates a problem occurred.
	 */
	@Override
	public void changeExternalDeviceId(String externalId) throws BackplaneException {
		validate();
		Bundle bundle = new Bundle();
		bundle.putString("external_device_id", externalId);
		SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.EXTERNAL_ID_CHANGE_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);
	}

	/**
	 * @see {@link #changeDownloadEnablement}
	 */
	@Override
	public void changeDownloadEnablement(boolean enabled) throws BackplaneException {
		changeDownloadEnablement(enabled, null);
	}

	/**
	 * Enable or disable cloud downloading for the specified device.
	 * 
	 * @param enabled if true then cloud downloading will be enabled.
	 * @param device obtained from {@link IBackplane#getDevices(IBackplaneDevicesObserver)}, or null for this device.
	 * @throws BackplaneException indicates a problem occurred.
	 */
	@Override
	public void changeDownloadEnablement(boolean enabled, IBackplaneDevice device) throws BackplaneException {
		validate();
		Bundle bundle = new Bundle();
		if (device != null) bundle.putParcelable("backplane_device", device);
		// The prefix is joined with "." here, while the other actions carry the dot in their
		// literal.
		String action = enabled ? "virtuoso.intent.action.ENABLE_DOWNLOAD_REQUEST" : "virtuoso.intent.action.DISABLE_DOWNLOAD_REQUEST";
		SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + "." + action, bundle, VirtuosoService.ServiceMessageReceiver.class);
	}

	/**
	 * Get the backplane settings.
	 * 
	 * @return the settings descriptor
	 */
	@Override
	public IBackplaneSettings getSettings() {
		return mBackplaneSettings;
	}

	/**
	 * Deregister the current device profile.
	 * 
	 * @throws BackplaneException indicates a problem occurred.
	 */
	@Override
	public void unregister() throws BackplaneException {
		validate();
		SdkSettings.BroadcastHelper.sendBroadcastWithoutExtras(mAuthority + ".virtuoso.intent.action.BACKPLANE_DEREGISTER_REQUEST", VirtuosoService.ServiceMessageReceiver.class);
	}

	/**
	 * Deregister an existing device profile other than the current device. 
	 * 
	 * @param device the discovered device to deregister.
	 * @throws BackplaneException indicates a problem occurred.
	 */
	@Override
	public void unregisterDevice(IBackplaneDevice device) throws BackplaneException {
		validate();
		// The current device is rejected; it must go through unregister(). This check runs after
		// validate().
		if (device.isCurrentDevice()) throw new BackplaneException("To unregister current device use the unregister() api");
		Bundle bundle = new Bundle();
		bundle.putParcelable("backplane_device", device);
		SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.ACTION_DEREGISTER_DEVICE_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);
	}

	/**
	 * No longer operational; only logs a warning.
	 */
	@Override
	@Deprecated
	public void sync() throws BackplaneException {
		CnCLogger.Log.w("Forced Sync is deprecated and no longer operational.");
	}

	/**
	 * Get the list of devices. This call is made asynchronously. 
	 * 
	 * @param observer The client interface for receiving device listing.
	 * @throws BackplaneException
	 */
	@Override
	public void getDevices(final IBackplaneDevicesObserver observer) throws BackplaneException {
		// Validation happens on the caller's thread, so its exceptions reach the caller.
		// Everything after it runs on a new thread.
		validate();
		// Take action on a background thread so as not to block.
		new Thread(new Runnable() {
			@Override
			public void run() {
				IBackplaneDevice[] devices = null;
				try {
					devices = DeviceRequest.devices(mContext, mAuthority);
				} catch (Exception x) {
					CnCLogger.Log.e(Backplane.class.getName(), "caught exception retrieving device listing", x);	
				}
				try {
					// The observer always gets an array, empty on failure rather than null. It is
					// called on the background thread. Exceptions it throws are logged and not
					// rethrown.
					if (observer != null) observer.backplaneDevicesComplete(devices != null ? devices : new IBackplaneDevice[] {});
				} catch (Throwable x) {
					CnCLogger.Log.e(Backplane.class.getName(), "caught exception reporting device listing", x);	
				}
			}
		}).start();
	}
	
	@Override
	public int getAuthenticationStatus() {
		return mBackplaneSettings.getAuthenticationStatus();
	}
	
	@Override
	public long getLastAuthentication() {
		return mBackplaneSettings.getLastAuthentication();
	}
}
