package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.backplane.data.AssetPermissionResponse;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backplane request to check permission before a download starts
 * @publicApi
 */
public class DownloadStartPermissionRequest extends Request 
{

    final String assetId;
    /**
     * A null or negative value is not sent to the server.
     */
    final Integer assetMad;
    final String uuid;
    int responseCode;
    private IAssetPermission assetPermission;
    
	/**
	 * @param assetId assetId of asset
	 */
    public DownloadStartPermissionRequest(String assetId, String uuid, Integer mad)
    {
    	super();
        this.assetId = assetId;
        this.uuid = uuid;
        this.assetMad = mad;
    }
    
    /**
     * @publicApi
	 * @return a flag indicating whether download start was allowed
	 */
    public boolean downloadPermitted()
    {
        // Only code 0 permits the download; the other codes that are accepted still mean no
        // permission.
        return (responseCode == 0);
    }
    
    /**
     * @publicApi
     * executes this request from the service context
     * @param context context to use
     * @param data data to execute on
     */
    @Override
    public Response execute(Context context, Bundle data)
    {
        mHeader = HEADER_REQUEST;
        return super.execute(context, data);
    }

    /**
     * @return the permission model returned from backplane (if present)
     * @publicApi
     */
	public IAssetPermission getAssetPermission() {
		return assetPermission;
	}

	/**
	 * Returns the JSOn body of the request to be executed
     * @param context context to use
     * @param data data to execute on
	 */
	@Override
    public JSONObject getHeader(Context context, Bundle data)
    {
		final JSONObject header = super.getHeader(context, data);
        
        try
        {
        	header.put("asset", assetId);
			if (this.uuid != null)
			{
				header.put("uuid", uuid);
			}

			// asset_mad is sent only when it is 0 or more.
			if (this.assetMad != null && assetMad >= 0)
			{
				header.put("asset_mad", this.assetMad);
			}
		}
        catch(JSONException ex)
        {
            ex.printStackTrace();
        }
        
        return header;
    }

	/**
     * @publicApi
	 * @return returns the reponse code. Reponse codes less than zero match the models for dl error codes and 0 means success.
	 */
    public int getPermissionResponseCode()
    {
        // Known codes pass through as they are; any other positive code becomes -300 and any other
        // negative code becomes -1. For example, 5 gives -300 and -7 gives -1.
        return ( (responseCode == -300) || (responseCode == 0) || (responseCode == -61)  
        		|| (responseCode == -62)  || (responseCode == -63) 
        		|| (responseCode == -64)  )
                ?
                 responseCode : ( (responseCode > 0) ? -300 : -1 );
    }
    
    /**
     * @publicApi
     * Handles completion of this request
     * @param context context ot use
     * @param response the response to handle
     */
    @Override
    protected boolean handleComplete(Context context, JSONObject response) 
    {
    	responseCode = getResponseCode(response);
    	if(isValidResponseCode(responseCode))
    	{
    		try
    		{
    			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
    			{
    				CnCLogger.Log.d("backplane permission start Response: " + response.toString(1));
    			}
    			this.assetPermission = new AssetPermissionResponse(response.toString());
    			// The code parsed from the permission replaces the raw response code, so
    			// downloadPermitted() follows the permission object.
    			responseCode = assetPermission.getResultCode();
    		}
	        catch(JSONException e)
	        {
	        	CnCLogger.Log.e("json issue in request response", e);
	        }
    	}
    	else
    	{
    		// An invalid code still leaves a non-null permission, with -2 as its code.
    		assetPermission = new AssetPermissionResponse(-2, Integer.MAX_VALUE, Integer.MAX_VALUE);
    		logFailure(response, true);
    	}
        return true;
    }
    
    private boolean isValidResponseCode(int response)
    {
    	// Every positive code is accepted here, along with 0 and -61 to -64.
    	return 	response == 0 	||
    			response == -61	||
    			response == -62 		||
    			response == -63		||
    			response == -64		||
    			response > 0;
    }

	@Override
	protected String getWebContext() {
		return "Subscriptions";
	}

	@Override
	protected String getUrl() {
		return "client/checkPermissionPreDownloadStart";
	}
}
