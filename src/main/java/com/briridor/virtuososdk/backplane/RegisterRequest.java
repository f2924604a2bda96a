package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Request} instance used to register or unregister this client with the backplane.
 */
public class RegisterRequest extends Request
{
    /**
     * The path is relative; the same endpoint serves both registration and deregistration, told
     * apart by the "action" header field.
     */
    @Override
    protected String getUrl() 
	{
		return "client/register";
	}
    
    /** flag indicating if we are registering or unregistering */
    private boolean registering = true;
    
    /** flag indicating if this is a client-initiated unregister (false), or we have received a kill command (true) */
    private boolean remoteWipe = true;
    
    private final IEventInstance eventInstance;
    private final IInternalBackplaneSettings backplaneSettings2;

    /**
     * Creates a new instance of the {@link RegisterRequest} for registering or unregistering
     * 
     * @param register flag indicating if instance is registering (true) or unregistering(false)
     * @param fromKill flag indicating if an unregister comes from a kill command
     */
    public RegisterRequest(boolean register, boolean fromKill)
    {
            registering = register;
            remoteWipe = fromKill;
            // Registration skips the trusted clock check, so it can run before any server time has
            // been recorded.
            mEnforceTrustedClock = false; // registration does not enforce the trusted clock
            VirtuosoDIAssetHelper helper = CommonUtil.getDIAssetHelper();
            eventInstance = helper.getEventInstance();
            backplaneSettings2 = helper.getBackplaneSettings();
    }
    
    @Override
    public okhttp3.Response execute(Context context, Bundle args)
    {
        // The header carries the nickname, download settings and push registration along with the
        // base request data.
        mHeader = HEADER_REQUEST | HEADER_NICKNAME | HEADER_DOWNLOAD_SETTINGS | HEADER_PUSH_REGISTRATION;
        return super.execute(context, args);
    }
    
    @Override
    public JSONObject getHeader(Context context, Bundle args)
    {
        JSONObject json = super.getHeader(context, args);
        
        try 
        {
			// The single "action" field is all that separates a register from a deregister call to
			// the same endpoint.
			if (registering)
				json.put("action", "register");
			else
				json.put("action", "deregister");
			
		} 
        catch (JSONException e) 
        {
			// On failure the header goes out without "action" rather than the request being
			// aborted.
			e.printStackTrace();
		}

        return json;
    }

    @Override
    protected boolean handleComplete(Context context, JSONObject json) 
    {
	    final Bundle callbackData = new Bundle();

        // record the outcome of the request for the callback
        callbackData.putBoolean("did_fail", !Request.isSuccess(json));
		// Callback type is 2 for a registration and 4 for a deregistration, so receivers can tell
		// the two outcomes apart.
		callbackData.putInt("failure_reason_code", Request.getResponseCode(json));
		callbackData.putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", remoteWipe);
		callbackData.putInt("backplane_callback_type", registering ? 2 : 4);
		
        if (Request.isSuccess(json))
        {	
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                try {
                    CnCLogger.Log.d ("backplane reg Response: " + json.toString (1));
                }
                catch (JSONException e) {
                    CnCLogger.Log.e ("json issue in request response", e);
                }
            }
            
            // A successful deregister wipes events, playlists, assets, launch data and backplane
            // settings, then zeroes the cellular quota counter. Authentication status becomes -1
            // after a remote kill and -2 after a client-initiated unregister.
            if (!registering) 
            {
            		// clear all local state after deregistration
            		eventInstance.deleteAllEvents();
            		assetManager.getPlaylistManager().clearAll();
            		assetManager.deleteAll(false, true);
            		backplaneSettings2.resetAppLaunchData().save();
            		backplaneSettings.reset()
                    				 .setAuthenticationStatus(remoteWipe ? -1 : -2)
                    				 .save();
                    registryInstance.set("cell_quota_used", "0");
	           	     
                // A remote kill sends REMOTE_KILL with no callback data; a client unregister sends
                // DEVICE_UNREGISTRATION with the outcome bundle.
                if (remoteWipe)
                {
                		SdkSettings.BroadcastHelper.sendBroadcastWithoutExtras(mClientAuthority+".virtuoso.intent.action.REMOTE_KILL", VirtuosoContentBox.ClientMessageReceiver.class);
                }
                else
                		SdkSettings.BroadcastHelper.sendBroadcast(mClientAuthority+".virtuoso.intent.action.DEVICE_UNREGISTRATION", callbackData, VirtuosoContentBox.ClientMessageReceiver.class);
            
            }
            else
            {
            	// This branch only runs when the request succeeded, so "did_fail" is always false
            	// here.
            	if (callbackData.getBoolean("did_fail") == false)
            	{
            		backplaneSettings2.setAuthenticated();
            		// schedule an immediate sync
            		ScheduledRequestWorker.scheduleSyncNow(mContext, true, false, true);
            	}
            	// The registration result is sent whether or not the authenticated state was set.
            	sendCompleteIntent(context, "virtuoso.intent.action.DEVICE_REGISTRATION", callbackData, VirtuosoContentBox.ClientMessageReceiver.class);
            	
            }
        }
        else
        {
        		// A failed registration or client-initiated unregister still notifies the client; a failed
        		// remote-kill unregister sends no broadcast.
        		if (!this.registering && !remoteWipe)
                SdkSettings.BroadcastHelper.sendBroadcast(mClientAuthority+".virtuoso.intent.action.DEVICE_UNREGISTRATION", callbackData, VirtuosoContentBox.ClientMessageReceiver.class);
        		else if (this.registering)
        			sendCompleteIntent(context, "virtuoso.intent.action.DEVICE_REGISTRATION", callbackData, VirtuosoContentBox.ClientMessageReceiver.class);
        		logFailure(json, true);
        }
        
        // Always returns true, on success and on failure alike.
        return true;
    }

    @Override
    protected String getWebContext() {
        return "Analytics";
    }

}
