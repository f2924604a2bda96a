/*
 * Asks the backplane to deregister one device by id and broadcasts the outcome to the client
 * message receiver. getHeader adds device_id to the inherited header, or sets the cancel flag when
 * the id is null or empty. handleComplete builds a result Bundle with the failure fields and
 * callback type 7, and attaches the parsed devices array on success. It sends the
 * unregistered-device intent whether or not the call succeeded.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IBackplaneDevice;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device Deregistration Call
 * 
 */
public class DeregisterDeviceRequest extends Request {

	/**
	 * Sent as device_id; a null or empty value cancels the request in getHeader.
	 */
	final String deviceId;
	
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
	
	/**
	 * The result length follows the JSON array, so an entry that is not an object stays null in
	 * its slot; a null response or one without devices yields an empty array.
	 */
	private IBackplaneDevice[] parseDevices(final Context context, final JSONObject response) {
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
	
	public DeregisterDeviceRequest(String deviceId) {
		this.deviceId = deviceId;
	}
	
	@Override
	public Response execute(final Context context, final Bundle config) {
		mHeader = HEADER_REQUEST;
		return super.execute(context, config);
	}
	@Override
	public JSONObject getHeader(final Context context, final Bundle config) {
		final JSONObject ret = super.getHeader(context, config);
		if (TextUtils.isEmpty(deviceId)) {
			mCancelRequest = true;
		} else {
			try {
				ret.put("device_id", deviceId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	@Override
	protected boolean handleComplete(final Context context, final JSONObject response) {
		final Bundle bundle = new Bundle();
		// The failure code and text are added on success as well, so did_fail is what tells the
		// outcomes apart.
		bundle.putBoolean("did_fail", !isSuccess(response));
		bundle.putInt("failure_reason_code", getResponseCode(response));
		bundle.putString("failure_reason", getResponseString(response));
		bundle.putInt("backplane_callback_type", 7);
		if (isSuccess(response)) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane deregdevice Response: " + response.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
		
			bundle.putParcelableArray("backplane_device_array", parseDevices(context, response));
		} else {
			logFailure(response, true);
		}
		sendCompleteIntent(context, "virtuoso.intent.action.ACTION_BACKPLANE_DEVICE_UNREGISTERED", bundle, VirtuosoContentBox.ClientMessageReceiver.class);
		return true;
	}

	@Override
	protected String getUrl() {
		return "client/deregisterDevice";
	}

	@Override
	protected String getWebContext() {
		return "Analytics";
	}

}
