/*
 * Runs one of three device calls against the backplane, chosen by requestType: renaming a device,
 * changing download enablement, or listing devices. execute adds the nickname or download-settings
 * header bit for the first two. handleComplete broadcasts a result Bundle for rename and
 * enablement. Listing sends no broadcast and is served by the static devices method, which runs
 * the call through executeToJson and parses the devices array directly.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.client.IBackplaneDevice;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device call to the backplane: sets a device nickname, sets download
 * enablement, or lists the devices.
 */
public class DeviceRequest extends Request {

	/**
	 * Request Types
	 */
	public static final class RequestType {
		private RequestType() {
		}

		/**
		 * Set the nickname for devices
		 */
		public static final int NICKNAME = 0;
		
		/**
		 * Set the enablement for downloads for devices
		 */
		public static final int ENABLEMENT = 1;
		
		/**
		 * List devices
		 */
		public static final int LISTING = 2;
	}
	/**
	 * One of the RequestType constants; any other value adds no extra header bit and sends no
	 * broadcast.
	 */
	int requestType;

	/**
	 * Returns null for a null entry; otherwise marks the device current when its id equals the
	 * device id held in backplaneSettings.
	 */
	private IBackplaneDevice parseDevice(final Context context, final JSONObject device) {
		if (device == null) {
			return null;
		}
		final Device ret = new Device(device);
		//mark current if the id matches this device
		if (ret.id().equals(backplaneSettings.getDeviceId())) {
			ret.markCurrent();
		}
		return ret;
	}

	private IBackplaneDevice[] parseDevices(final Context context, final JSONObject response) {
		// Empty array when the response is null or lacks devices; entries that are not objects
		// stay null in their slots.
		IBackplaneDevice[] ret = new IBackplaneDevice[0];
		if (response != null && response.has("devices")) {
			final JSONArray devices = response.optJSONArray("devices");
			if (devices != null) {
				ret = new IBackplaneDevice[devices.length()];
				for (int i = 0; i < ret.length; ++i) {
					ret[i] = parseDevice(context, devices.optJSONObject(i));
				}
			}
		}
		return ret;
	}

	public DeviceRequest(int requestType) {
		this.requestType = requestType;
	}

	/**
	 * Builds its own LISTING request with an empty config Bundle; a null response or one without
	 * devices gives an empty array.
	 */
	public static IBackplaneDevice[] devices(final Context context, final String context2) {
		final DeviceRequest request = new DeviceRequest(DeviceRequest.RequestType.LISTING);
		final JSONObject response = request.executeToJson(context, new Bundle());
		return request.parseDevices(context, response);
	}
	
	@Override
	public Response execute(final Context context, final Bundle config) {
		mHeader = HEADER_REQUEST;
		// NICKNAME and ENABLEMENT are distinct values, so at most one extra bit is ORed onto
		// HEADER_REQUEST.
		if (requestType == RequestType.NICKNAME) {
			mHeader |= HEADER_NICKNAME;
		}
		if (requestType == RequestType.ENABLEMENT) {
			mHeader |= HEADER_DOWNLOAD_SETTINGS;
		}
		return super.execute(context, config);
	}
	
	@Override
	protected boolean handleComplete(final Context context, final JSONObject response) {
		final Bundle bundle = new Bundle();
		// The failure fields are filled before the type switch, so both broadcasts carry them even
		// when parsing finds nothing.
		bundle.putBoolean("did_fail", !isSuccess(response));
		bundle.putInt("failure_reason_code", getResponseCode(response));
		bundle.putString("failure_reason", getResponseString(response));
		String intentMsg;
		if (isSuccess(response)) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane Device Response: " + response.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
		}
		switch(requestType) {
		case RequestType.NICKNAME:
			intentMsg = "virtuoso.intent.action.BACKPLANE_DEVICE_NICKNAME_COMPLETE";
			bundle.putInt("backplane_callback_type", 5);
			// Rename results come back as a single device_information object; a null response or a
			// missing object yields a null parcelable.
			bundle.putParcelable("backplane_device", parseDevice(context, response != null ? response.optJSONObject("device_information") : null));
			break;
		case RequestType.ENABLEMENT:
			intentMsg = "virtuoso.intent.action.BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE";
			bundle.putInt("backplane_callback_type", 6);
			// Enablement results carry the full devices array, under callback type 6 as opposed to
			// 5 for rename.
			bundle.putParcelableArray("backplane_device_array", parseDevices(context, response));
			break;
		// LISTING and unknown types return here, so no intent is sent; devices reads the listing
		// response itself.
		default:
			return true;
		}
		sendCompleteIntent(context, intentMsg, bundle, VirtuosoContentBox.ClientMessageReceiver.class);
		return true;
	}

	@Override
	protected String getUrl() {
		return "client/device";
	}

	@Override
	protected String getWebContext() {
		return "Analytics";
	}

}
