/*
 * Builds a request that adds a freshly generated test video asset to a feed and logs the server's
 * reply. The constructors fix the target feed, and getHeader extends the base header with a nested
 * "request" object describing the asset. execute resets the inherited flags before the base class
 * sends it, and handleComplete only logs the reply without inspecting the result.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AddItemAndNotifyDeviceRequest extends Request
{
	private String feedUuid = null;
	/**
	 * The pattern gives the hour without padding, then minutes, seconds and milliseconds, e.g.
	 * 9:05:07.123; the value stamps the generated asset's title and description.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm:ss.S");
		
	public AddItemAndNotifyDeviceRequest(Context context, String userId)
	{
		this(context, userId, null); // default feed is a test feed
	}
	
	public AddItemAndNotifyDeviceRequest(Context context, String userId, String feedUuid)
	{
		super(context, userId);
		// A null feed id falls back to the fixed test feed name, so feedUuid is never null after
		// construction.
		if(feedUuid == null)
		{
			this.feedUuid = "CLIENT_ADD_ITEM_TEST_FEED";
		}
		else
		{
			this.feedUuid = feedUuid;
		}
	}
	
	@Override
	protected boolean handleComplete(Context context, JSONObject response) 
	{		
		CnCLogger.Log.i("AddItemAndNotifyDeviceRequest::handleComplete");
		
		if(response != null) {
			try {
				CnCLogger.Log.i("add Response: " + JSONObjectInstrumentation.toString(response, 4));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Returns true whatever the response holds, including null.
		return true;
	}
	
	public Response execute(Context context, Bundle bundle) {
		requestFlags = defaultFlags;
		return super.execute(context, bundle);
	}
	
	@Override
	public JSONObject getHeader(Context context, Bundle bundle) {
		JSONObject o = super.getHeader(context, bundle);

		
		try 
		{
            JSONObject request = new JSONObject();//to wrap header content
            request.put("feed_uuid", feedUuid);
            
            JSONObject asset = new JSONObject();
            // A new random UUID is generated on every getHeader call, so each call describes a
            // distinct asset.
            asset.put("uuid", ""+UUID.randomUUID().toString());
            
            String date = dateFormat.format(new Date());
            
            JSONObject metadata = new JSONObject();
            // With feed "f" at 9:05:07.123 the title reads "[9:05:07.123] f test asset".
            metadata.put("title", "["+date+"] "+feedUuid+" test asset");
            metadata.put("desc", "test asset in " + feedUuid +": "+date);
            metadata.put("downloadURL","http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
            metadata.put("downloadEnabled", true);
            metadata.put("duration", 500);
            metadata.put("mime","video/mp4");
            metadata.put("imageURL", "http://www.freegreatdesign.com/files/images/7/3193-assorted-cool-icon-png-2.jpg");
            
            asset.put("metadata", metadata);
            
            request.put("asset", asset);      
        
			// The wrapper is attached only once it is complete; if any earlier put throws, the
			// header is returned with no "request" key.
			o.put("request", request);
		} 
		catch (JSONException e) {
			e.printStackTrace();
		} 
		
		
		return o;
	}
	
	@Override
	protected String getCategory() {
		return "Subscriptions";
	}
	
	@Override
	protected String getEndpoint() {
		return "external/feed/addAsset";
	}
}
