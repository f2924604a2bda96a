package com.briridor.virtuososdk.backplane;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadEnds;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backplane request to check permission when a download completes.
 * @publicApi
 */
public class DownloadEndPermissionRequest extends Request 
{

    int responseCode;
    /**
     * Highest _id read from the outstanding table; -1 means nothing was read, so no rows are
     * deleted on success.
     */
    int lastId = -1;
    final String reason;
    final String assetId;
    final String uuid;
    
    public DownloadEndPermissionRequest()
    {
        this(null, null, null);
    }

    /**
     * DownloadEndPermissionRequest constructor with params - assetId, uuid & reason
     * @param assetId asset id to lodge the end permission request against
     * @param uuid dl errors uuid to lodge against
     * @param reason error reason
     */
    public DownloadEndPermissionRequest(String assetId, String uuid, String reason)
    {
    	super();
        this.assetId = assetId;
        this.uuid = uuid;
        // The reason is upper-cased once here, so every later use of it sees the same case.
        this.reason = reason != null ? reason.toUpperCase() : null;
    }

    /**
     * When assetId is null, this function gets outstanding assets from 
     * downloadsend table and preparesJSONArray for server
     * @param context context to use
     * @return JSONArray
     */
    private JSONArray collectOutstandingEnds(Context context)
    {
    	Cursor cursor = null;
        JSONArray rval = new JSONArray();
        // With no assetId, every row queued in the outstanding table is sent; otherwise only this
        // one asset is sent and lastId stays -1.
        if (assetId == null)
        {
            try
            {
                ContentResolver resolver = context.getContentResolver();
                cursor = resolver.query(OutstandingDownloadEnds.Columns.CONTENT_URI(mClientAuthority), null, null, null, null);
    
                if (cursor != null)
                {
                    int assetIdIndex = cursor.getColumnIndex("assetId");
                    int uuidIndex = cursor.getColumnIndex("uuid");
                    int reasonIndex = cursor.getColumnIndex("reason");
                    int idIndex = cursor.getColumnIndex("_id");
                    while (cursor.moveToNext())
                    {
                        JSONObject outstanding = new JSONObject();
                        outstanding.put("asset", cursor.getString(assetIdIndex));
                        outstanding.put("uuid", cursor.getString(uuidIndex));
                        outstanding.put("reason", cursor.getString(reasonIndex));
                        int id = cursor.getInt(idIndex);
                        // Keeps the largest _id seen, so the delete on success can use "_id <=
                        // lastId" and leave alone any rows added after this query.
                        if (id > lastId)
                        	lastId = id;
                        rval.put(outstanding);
                    }
                }
            }
            catch (Exception e)
            {
            	CnCLogger.Log.e(DownloadEndPermissionRequest.class.getName(), "Could not process outstanding downloads end.", e);
            }
            finally
            {
	            if(cursor != null && !cursor.isClosed()) 
	            {
	            	cursor.close();
	            }
            }
        }
        else
        {
            try
            {
                final JSONObject outstanding = new JSONObject();
                outstanding.put("asset", assetId);
                // The uuid key is left out of the JSON when uuid is null; reason is always put.
                if(uuid != null)
                    outstanding.put("uuid", uuid);
                outstanding.put("reason", reason);
                rval.put(outstanding);
            }
            catch(Exception e)
            {
            	CnCLogger.Log.e(DownloadEndPermissionRequest.class.getName(), "Could not process outstanding downloads end.", e);
            }
        }
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
        	CnCLogger.Log.d(DownloadEndPermissionRequest.class.getName(),"Retrieved "+rval.length()+" outstanding assets");
        }
        return rval;
    }
    
	@Override
	protected String getWebContext() {
		return "Subscriptions";
	}
	
	@Override
	protected String getUrl() {
		return "client/checkPermissionOnDownloadComplete";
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
     * @publicApi
     * builds the JSON header for this request
     * @param context context to use
     * @param data data to execute on
     */
    @Override 
    public JSONObject getHeader(Context context, Bundle data)
    {
    	final JSONObject header = super.getHeader(context, data);
        JSONArray outstandingEnds = collectOutstandingEnds(context);
        // An empty list cancels the request, so no call is made when there is nothing to report.
        if(outstandingEnds.length() == 0){
        	mCancelRequest = true;
        }else{
        	try
	        {
	        	header.put("completion_list", outstandingEnds);
	        }
	        catch(JSONException ex)
	        {
	            ex.printStackTrace();
	        }
        }
        return header;
    }
    
	/**
	 * @publicApi
	 * @return boolean a flag indicating if the request was successful, 
	 * <i>irrespective</i> of the validity of the response.
	 */
    public boolean requestSuccessful()
    {
        // Zero and the codes -61, -62 and -64 count as a successful call; any other code does not.
        return ((responseCode == 0) || (responseCode == -61) || (responseCode == -62) || (responseCode == -64));
    }   
    
	/**
	 * @publicApi
	 * @return the reason for the end of this download
	 */
    public String getReason() 
    {
		return reason;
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
		// The code is stored before the success check, so requestSuccessful() reflects this
		// response even when it failed.
		responseCode = getResponseCode(response);
		if (isSuccess(response))
		{
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			{
				try
				{
					CnCLogger.Log.d("backplane permission end Response: " + response.toString(1));
				}
				catch (JSONException e)
				{
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
            // Rows are deleted only after a success, and only up to lastId, so a failed call
            // leaves them queued for the next attempt.
            if(lastId > -1)
            {
            	try
		        {
		            // For example, with lastId 7 the rows with _id 1 to 7 are removed and a row 8
		            // added during the call stays queued.
		            int removed = context.getContentResolver().delete(OutstandingDownloadEnds.Columns.CONTENT_URI(mClientAuthority), "_id<= ?", new String[]{""+lastId});
		            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
		            	CnCLogger.Log.d(DownloadEndPermissionRequest.class.getName(),"Removed "+removed+" outstanding assets");
		            }
		        }
		        catch(Exception e)
		        {
		        	CnCLogger.Log.e(DownloadEndPermissionRequest.class.getName(), "Could not remove assets", e);
		        }
            }
		}
		else
		{
			logFailure(response, true);
		}
		return true;
	}

}
