/*
 * Runs the client sync call with the backplane and applies what the server sends back. execute
 * picks the header sections, and getHeader adds the download-paused flag. handleComplete then
 * feeds the response timing to the trusted clock and checks for a remote wipe first. On a
 * successful reply it deletes assets, reconciles the push token, trims and logs events, and stores
 * and verifies the license. On a failed reply it may re-register the device. Except in the wipe
 * case, it ends by sending a sync-complete broadcast whose bundle carries callback type 1.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Request} instance used to sync client request with the backplane.
 * 
 */
public class SyncRequest extends Request
{

	/**
	 * Events are trimmed and logged after each sync, and they are also flushed before a
	 * remote-wipe deregistration.
	 */
	private final IEventInstance eventInstance;
	/**
	 * Registry read by getHeader for the downloader state; injected through the constructor.
	 */
	private final IRegistryInstance registryInstance2;

    @Override
    protected String getUrl() 
	{
		return "client/sync";
	}
		
    /**
     * Creates a new instance of the {@link SyncRequest}
     */
	public SyncRequest(
			IEventInstance eventInstanceIn,
			IRegistryInstance registryManager)
	{
		eventInstance = eventInstanceIn;
		registryInstance2 = registryManager;
    }
	
    @Override
    public okhttp3.Response execute(Context context, Bundle args)
    {
    		// Sync asks for the request, current-assets and push-registration header sections,
    		// then hands off to the shared execute path.
    		mHeader = HEADER_REQUEST | HEADER_CURRENT_ASSETS | HEADER_PUSH_REGISTRATION;
    		return super.execute(context, args);
    }

    @Override
    public JSONObject getHeader(Context context, Bundle args)
    {
        JSONObject json = super.getHeader(context, args);
        
        try 
        {
        		// A missing registry value is treated the same as any value other than "2".
        		String downloaderState = registryInstance2.get("downloader_init_state");
        		// Sends 1 only when the stored state is exactly "2"; null or any other value sends
        		// 0.
        		json.put("client_download_paused", downloaderState != null && downloaderState.equals("2") ? 1 : 0);
        } 
        catch (JSONException e) 
        {
			e.printStackTrace();
		}
        
        return json;
    }


    /**
     * Attempts to parse a device kill switch flag from the response
     * 
     * @param json the {@link JSONObject} to parse
     * @return a boolean telling us if we had a device kill switch or not
     */
    private boolean isRemoteWipe (JSONObject json)
    {
    		if (json == null)
    			return false;
    		
    		// A key that is present counts as a wipe when it holds the number 1 or the boolean
    		// true, so {"remote_wipe":0} is false and {"remote_wipe":true} is true.
    		boolean rval = (json.has("remote_wipe") ? (json.optInt("remote_wipe", 0) == 1 || json.optBoolean("remote_wipe", false)) : false);
        
        if (json.has("device_information"))
        {
        		JSONObject ddata = json.optJSONObject("device_information");
        		if (ddata != null && ddata.has("remote_wipe"))
        		{
        			// The nested flag is ORed with the top-level one. So
        			// {"remote_wipe":0,"device_information":{"remote_wipe":1}} still returns true.
        			rval = rval || (ddata.optInt("remote_wipe") == 1 || ddata.optBoolean("remote_wipe"));
        		}
        }
        return rval;
    }

    /**
     * Copies each optional limit found in data into backplaneSettings. A key that is absent leaves
     * the stored value as it was. rpq falls back to the current setting, and everything is saved
     * once at the end.
     */
    public void commit(Context context, String id, JSONObject data) {
        if (data.has("ead")) {
            backplaneSettings.setEAD(data.optLong("ead"));
        }
        if (data.has("eap")) {
            backplaneSettings.setEAP(data.optLong("eap"));
        }
        if (data.has("mdd")) {
            backplaneSettings.setMDD(data.optLong("mdd"));
        }
        if (data.has("moff")) {
            backplaneSettings.setMOFF(data.optLong("moff"));
        }
        if (data.has("usedMddQuota")) {
            backplaneSettings.setUsedDownloadQouta(data.optLong("usedMddQuota"));
        }
        if (data.has("mpd")) {
            backplaneSettings.setMPD(data.optLong("mpd"));
        }
        
        if (data.has("mda")) {
            backplaneSettings.setMaxDownloadsPerAccount(data.optLong("mda"));
        }
        
        if (data.has("mad")) {
            backplaneSettings.setMaxDownloadsPerAsset(data.optLong("mad"));
        }
        	
        if (data.has("mca")) {
            backplaneSettings.setMaxCopiesPerAsset(data.optLong("mca"));
        }
        
        if (data.has("app_launch_frequency")) {
        		backplaneSettings.setAppLaunchFrequencyDays(data.optInt("app_launch_frequency"));
        }
        
        backplaneSettings.setRequirePermissionWhenQueued(data.optBoolean("rpq", backplaneSettings.getRequirePermissionWhenQueued()));
        backplaneSettings.save();
    }

    /**
     * Utiltiy function to parse out and delete assets from the users account based
     * on an asset id
     * @param ids JSONArray of assets to parse
     */
    private void deleteAssets(JSONArray ids)
	{
        for (int i = 0; i < ids.length(); ++i)
        {
            String assetID = ids.optString(i);
            // One asset id can match several local items, and each one is deleted remotely. The
            // cast assumes every match is an IAsset.
            for (IIdentifier ident : this.assetManager.getByAssetId(assetID))
            {
            	assetManager.remotedelete((IAsset) ident);
            }
        }
	}
    
    private void updateLicense(JSONObject json)
	{
        // optString yields an empty string for a missing key, so a response without license fields
        // stores empty values. Those empty values are then checked by the verifier in
        // handleComplete.
        backplaneSettings.setLicenseKey(json.optString("license_key"));
        backplaneSettings.setLicenseSignature(json.optString("license_signature"));
        backplaneSettings.save();
	}
	
    private void processEvents(JSONObject json)
	{
        if (json.has("last_event_timestamp"))
        {
            try
            {
                // Events up to and including the server's last acknowledged timestamp are dropped
                // before the rest are logged.
                long lastEvent = json.optLong("last_event_timestamp");
                eventInstance.deleteEventsToTimeStamp(lastEvent);
            }
            catch (Exception e)
            {
                // The exception is swallowed so that LogAllEvents below still runs.
                CnCLogger.Log.w("Caught exception on event instance deleteToTimestamp. Handled. ", e);
            }
        }
        LogEvents.LogAllEvents(mContext, eventInstance);
    }
    
    @Override
    protected boolean handleComplete(Context context, JSONObject json) 
    {
        // The clock is fed only when the HTTP exchange succeeded and a clock exists. It gets the
        // request, response and receive timings plus the server time parsed from the reply.
        if (this.request_okay && mClock != null)
        {
            mClock.server(request_time, response_time, receive_ticks, getServerTimeMillis(json));
        }
        final Bundle callbackData = new Bundle();
        callbackData.putInt("backplane_callback_type", 1);
        callbackData.putBoolean("did_fail", !Request.isSuccess(json));
		callbackData.putInt("failure_reason_code", Request.getResponseCode(json));
        callbackData.putString("failure_reason", Request.getResponseString(json));
        
        // The wipe check comes before the success check, so a wipe flag is obeyed even in a failed
        // reply. In that branch no sync-complete broadcast is sent.
        if (isRemoteWipe(json))
        {
        		deregister();
        }
        else
        {
        if (Request.isSuccess(json))
        {
            	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            	{
	            	try {
	            		CnCLogger.Log.d ("backplane Sync Response: " + json.toString (1));
	            	}
	            	catch (JSONException e) {
	            		CnCLogger.Log.e ("json issue in request response", e);
	            	}
            	}
        		
            // Assets are deleted first, and only when the array is non-empty.
            JSONArray ids = json.optJSONArray("delete_asset");
            if (ids != null && ids.length() > 0) {
                deleteAssets(ids);
            }
                
            syncPushToken(json);

            // process any events on the return JSON
            processEvents(json);

            updateLicense(json);


            final CommonUtil.LicenseVerifier licenseVerifier = new CommonUtil.LicenseVerifier();
            // Checks the license key and signature that updateLicense just stored. A code other
            // than 0 means the license is invalid.
            final Common.LicenseError licenseError = licenseVerifier.verify().getLicenseState();

            if (licenseError.getCode() != 0) {

                CnCLogger.Log.e("INVALIDATING LICENSE WITH " + licenseError);

                // The device stays authenticated but is flagged as having an invalid license. A
                // verifier job is then scheduled with the error code.
                backplaneSettings.setAuthenticatedWithInvalidLicense();

                final WorkManagerTaskScheduler scheduler = new WorkManagerTaskScheduler();
                scheduler.scheduleLicenseVerifier(licenseError.getCode());

                // The server reported success, but the callback is changed to a failure with
                // reason code 5 so that listeners learn the license is invalid.
                callbackData.putBoolean("did_fail", true);
                callbackData.putInt("failure_reason_code", 5);
                callbackData.putInt("license_failure_reason", licenseError.getCode());
                callbackData.putString("failure_reason", "invalid license");

            }else{
                backplaneSettings.setAuthenticated();
            }
        }
        else
        {
    			logFailure(json,true);
    			if (json.has("response_header"))
    			{
    				try {
    					// getJSONObject throws if response_header is not an object, and the catch
    					// below handles that. Code -5 is the only case that sets off
    					// re-registration.
    					int response_code = json.getJSONObject("response_header").optInt("response_code", -1);
					if( response_code == -5 )
					{
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						{
							CnCLogger.Log.i("Sync failed as unregistered. Attempting re-registration");
						}
						// Re-registers synchronously as a normal, non-kill registration. The
						// result is only logged, and the sync callback still reports the original
						// failure.
						JSONObject returnedJSON = new RegisterRequest(true, false).executeToJson(mContext, new Bundle());
						if (Request.isSuccess(returnedJSON))
						{
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
							{
								CnCLogger.Log.i("re-registration complete");
							}
						}
						else
						{
							CnCLogger.Log.w("re-registration failure: " + Request.getResponseString(returnedJSON));
						}
					}
				}
				catch (Exception e)
				{
                    CnCLogger.Log.w("Issue handling unregistered device response in sync");
				}
    			}
        }
        // Reached for both success and failure, carrying any license override made above.
        sendCompleteIntent(context, "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE", callbackData, VirtuosoContentBox.ClientMessageReceiver.class);
        }
        
        return true;
    }

    /**
     * Compares the server's push_token, which defaults to empty, with the local token. Example:
     * local "abc" and server "" sends RegisterPushRequest, while local empty and server "xyz"
     * sends UnregisterPushRequest. Equal tokens, or both empty, send nothing.
     */
    private void syncPushToken(JSONObject json) {
        try {
            if (json.has("device_information")) {

                final JSONObject dataJson = json.getJSONObject("device_information");
                String serverToken = dataJson.optString("push_token", "");
                final String localToken = mPushTokenManager.getRegistrationId(mContext);
                if (!TextUtils.isEmpty(localToken) && !serverToken.equals(localToken)) {
                    final JSONObject returnedJSON = new RegisterPushRequest().executeToJson(mContext, new Bundle());
                    if (Request.isSuccess(returnedJSON)) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("registration ID successfully delivered to server");
                        }
                    } else {
                        CnCLogger.Log.w("registration ID cannot be delivered to server -- retry later");
                    }
                } else if (TextUtils.isEmpty(localToken) && !TextUtils.isEmpty(serverToken)) {
                    final JSONObject returnedJSON = new UnregisterPushRequest().executeToJson(mContext, new Bundle());
                    if (Request.isSuccess(returnedJSON)) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("token unregistration successfully delivered to server");
                        }
                    } else {
                        CnCLogger.Log.w("token unregistration cannot be delivered to server -- retry later");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a malformed device_information, is logged, and the sync
            // carries on.
            CnCLogger.Log.w("Caught Exception " + e.getClass().getSimpleName() + "handled but logged for tracking.", e);
        }
    }

    private void deregister(){
            // Pending events are logged before the deregister runs. On success, RegisterRequest
            // deletes all events and clears the assets and settings. With fromKill true it
            // broadcasts a remote kill.
            LogEvents.LogAllEvents(mContext, eventInstance);
            new RegisterRequest(false, true).executeToJson(mContext, new Bundle());
        }

    @Override
    protected String getWebContext() {
        return "Analytics";
    }
}
