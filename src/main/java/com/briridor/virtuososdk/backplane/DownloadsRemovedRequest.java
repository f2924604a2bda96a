/*
 * Reports removed downloads to the backplane and clears the local outstanding-removals table once
 * the server accepts the report. getHeader calls collectRemovedAssets, which reads every row of
 * the OutstandingDownloadsRemoved provider, builds two parallel arrays (plain asset ids, and
 * asset/uuid pairs) and records the highest row _id in lastRemovedId. If nothing is pending the
 * request is flagged as cancelled; otherwise both arrays go into the header. handleComplete relies
 * on the lastRemovedId left by that earlier collection on the same instance to delete exactly the
 * rows that were reported.
 */
package com.briridor.virtuososdk.backplane;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadsRemoved;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backplane request to indicate assets that have been removed.
 *
 */
public class DownloadsRemovedRequest extends Request 
{
    
    /**
     * Highest provider _id included in this request; -1 means no row was read, and handleComplete
     * then skips the delete. Example: rows with ids 3, 7 and 5 leave 7, so success later deletes
     * _id <= 7.
     */
    private int lastRemovedId = -1;
    /**
     * DownloadsRemovedRequest constructor
     */
    public DownloadsRemovedRequest()
    {
    	super();
    }
    
    /**
     * collect the assets to send to the backplane as a JSON object.
     * @param context the runtime context
     * @return a JSON object containing the array of assets that have been removed
     */
    private JSONObject collectRemovedAssets(Context context)
    {
    	// The returned object holds the "assets" and "assets_detailed" keys only if the whole read
    	// succeeds; any exception leaves it empty.
    	Cursor cursor = null;
        JSONObject data = new JSONObject();
        JSONArray removedIds = new JSONArray();
        JSONArray removedDataForBackplane = new JSONArray();
        try
        {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(OutstandingDownloadsRemoved.Columns.CONTENT_URI(mClientAuthority), null, null, null, null);
            // A null cursor throws here. The catch below logs it and returns data without keys,
            // which getHeader treats as nothing to send.
            int idIndex = cursor.getColumnIndex("_id");
            int assetIdIndex = cursor.getColumnIndex("assetId");
            int uuidIndex = cursor.getColumnIndex("uuid");
            while (cursor.moveToNext())
            {
                int id = cursor.getInt(idIndex);
                String assetId = cursor.getString(assetIdIndex);
                String uuid = cursor.getString(uuidIndex);
                // Keeps the running maximum, because rows are not assumed to arrive in _id order.
                if(id > lastRemovedId)lastRemovedId = id;
                removedIds.put(assetId);
                JSONObject removedData = new JSONObject();
                removedData.put("asset", assetId);
                removedData.put("uuid", uuid);
                removedDataForBackplane.put(removedData);
            }
            // Both arrays are added only after the loop ends, so a failure partway through drops
            // both rather than sending a partial list.
            data.put("assets", removedIds);
            data.put("assets_detailed", removedDataForBackplane);
        }
        catch (Exception e)
        {
        	CnCLogger.Log.e(DownloadsRemovedRequest.class.getName(), "Could not process outstanding downloads removed.", e);
        }
        finally
        {
        	// Closed in finally so the cursor is released on success and on error alike.
        	if(cursor != null && !cursor.isClosed()) 
        		cursor.close();
        }
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
        	CnCLogger.Log.d(DownloadsRemovedRequest.class.getName(),"Retrieved "+removedIds.length()+" outstanding assets");
        }
        return data;
    }
    
	@Override
	protected String getWebContext() {
		return "Subscriptions";
	}
	
	@Override
	protected String getUrl() {
		return "client/downloadsRemoved";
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
        // Chooses the base-class header flags for this request before delegating to the shared
        // execute.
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
       JSONObject assetData = collectRemovedAssets(context);
        try
        {
            // JSONObject.get throws JSONException when a key is missing, so a failed collection
            // ends in the catch below and cancels the request.
            JSONArray assets = (JSONArray)assetData.get("assets");
            JSONArray assets_detailed = (JSONArray)assetData.get("assets_detailed");
            // An empty list cancels the request instead of reporting zero removals.
            if(assets.length() == 0){
            	mCancelRequest = true;
            }else {
            	header.put("assets", assets);
            	header.put("assets_detailed", assets_detailed);
            }
        }
        catch(JSONException e)
        {
        	CnCLogger.Log.e(DownloadsRemovedRequest.class.getName(), "could not add assets", e);
        	mCancelRequest = true;
        }
        
        
        return header;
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
    	if (isSuccess(response))
    	{
    		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
    		{
    			try
    			{
    				CnCLogger.Log.d("backplane downloads removed Response: " + response.toString(1));
    			}
    			catch (JSONException e)
    			{
    				CnCLogger.Log.e("json issue in request response", e);
    			}
    		}
            // Deletes only ids up to the recorded maximum, so rows added after collection with a
            // higher _id stay for the next request.
            if(lastRemovedId > -1)
            {
	            try
		        {
		            int removed = context.getContentResolver().delete(OutstandingDownloadsRemoved.Columns.CONTENT_URI(mClientAuthority), "_id<= ?", new String[]{""+lastRemovedId});
		            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
		            	CnCLogger.Log.d(DownloadsRemovedRequest.class.getName(),"Removed "+removed+" outstanding assets");
		            }
		        }
		        catch(Exception e)
		        {
		        	CnCLogger.Log.e(DownloadsRemovedRequest.class.getName(), "Could not remove assets", e);
		        }
            }
    	}
    	else
    	{
    		// On failure no rows are deleted, so the same assets are collected again next time.
    		logFailure(response, true);
    	}
        return true;
    }
}
