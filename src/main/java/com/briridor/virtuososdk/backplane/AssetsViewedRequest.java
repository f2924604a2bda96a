/*
 * Sends the locally recorded asset-viewed rows to the backplane and removes them once the server
 * accepts them. getHeader reads every row from the AssetViewed content provider through
 * collectViewedAssets, which also remembers the highest row _id seen in lastViewedId. An empty
 * list sets the cancel flag instead of adding a completion_list. handleComplete deletes rows up to
 * that id only on a successful response, so it depends on getHeader having run first on the same
 * instance.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.briridor.virtuososdk.database.impl.provider.AssetViewed;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the logAssetsViewed call to the BackPlane 
 * 
 */
public class AssetsViewedRequest extends Request{

	/**
	 * Highest _id collected so far; -1 means no row was read, which makes handleComplete skip the
	 * delete.
	 */
	private int lastViewedId = -1;

	private JSONArray collectViewedAssets(final Context context) {
		JSONArray ret = new JSONArray();
		Cursor cursor = null;
		
		try {
			// Null projection, selection and sort order fetch every column of every row; any
			// exception here or in the loop is logged below, and rows added before it are still
			// returned.
			cursor = context.getContentResolver().query(AssetViewed.Columns.CONTENT_URI(mClientAuthority), null, null, null, null);
			int assetIdColumn = cursor.getColumnIndex("_id");
			int assetColumn = cursor.getColumnIndex("assetId");
			int uuidColumn = cursor.getColumnIndex("uuid");
			
			int currId = 0;
			String assetId = "";
			String uuid = "";
				
			while(cursor.moveToNext()) {
				currId = cursor.getInt(assetIdColumn);
				assetId = cursor.getString(assetColumn);
				uuid = cursor.getString(uuidColumn);
				
				// Rows may arrive in any order, so the maximum is tracked: ids 3, 7, 5 leave
				// lastViewedId at 7.
				if (currId > lastViewedId) {
					// record highest asset id - we will remove all assets
					// up to and including this value
					lastViewedId = currId;
				}

				JSONObject viewedAsset = new JSONObject();
				viewedAsset.put("asset",assetId);
				viewedAsset.put("uuid",uuid);
				ret.put(viewedAsset);
			}
		} catch (Exception e) {
			CnCLogger.Log.e(AssetsViewedRequest.class.getName(), 
							"Could not process outstanding assets viewed.",
							e);
		} finally {
			// Closed in finally so the cursor is released even when reading fails part way.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
			CnCLogger.Log.d(AssetsViewedRequest.class.getName(), 
					"Retrieved " + ret.length() + " outstanding assets viewed");
		}
		return ret;
	}
	
	@Override
	public Response execute(final Context context, final Bundle config) {
		mHeader = HEADER_REQUEST;		
		return super.execute(context, config);
	}
	
	@Override
	public JSONObject getHeader(final Context context, final Bundle config) {
		final JSONObject ret = super.getHeader(context, config);
		
		// add completion_list of assets viewed
		final JSONArray viewedList = collectViewedAssets(context);
		// An empty array comes both from an empty table and from a query failure before the first
		// row.
		if (viewedList.length() == 0) {
			mCancelRequest = true;	// cancel request - no viewed assets to process
		} else {
			try {
				ret.put("completion_list", viewedList);
			} catch (JSONException e) {
				CnCLogger.Log.e("could not add assets", e);
				mCancelRequest = true;
			}
		}		
		return ret;
	}
	
	@Override
	protected boolean handleComplete(final Context context, final JSONObject response) {
		if (!isSuccess(response)) {
			logFailure(response, true);
		} else {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane assets viewed Response: " + response.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
			
			// delete assets that were just viewed
			if (lastViewedId > -1) {
				try {
					// Deletes by the recorded maximum rather than by each id, so a maximum of 7
					// removes every row whose _id is 7 or lower.
					int deleted = context.getContentResolver().delete(AssetViewed.Columns.CONTENT_URI(mClientAuthority), "_id<= ?", new String[] {String.valueOf(lastViewedId)});
					
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
						CnCLogger.Log.d(AssetsViewedRequest.class.getName(), 
								"Removed " + deleted + " outstanding assets viewed");
					}
				} catch (Exception e) {
					CnCLogger.Log.e(AssetsViewedRequest.class.getName(), 
									"Could not remove assets viewed", e);
				}
			}	
		}
		// Returns true on success and on failure alike; a failed response only logs and leaves the
		// rows in place for a later call.
		return true;
	}

	@Override
	protected String getUrl() {
		return "client/logAssetsViewed";
	}

	@Override
	protected String getWebContext() {
		return "Subscriptions";
	}
}
