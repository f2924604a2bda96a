package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to send backplane events to the backplane
 *
 */
public class LogEvents extends Request 
{
    private int eventCount;
    /**
     * Used as the paging cursor into the event store. After buildEventsJson it holds the highest
     * eventid sent, or -1 if no events were sent.
     */
    private int lastEventId;
    private final IEventInstance eventInstance;
     
    /**
     * @param eventInstance the event instance
     * @param lastEventId the last event id
     */
    public LogEvents(IEventInstance eventInstance, int lastEventId)
    {
        this.eventInstance = eventInstance;
        this.lastEventId = lastEventId;
        // -1 until buildEventsJson runs.
        eventCount = -1;
    }
    
    /**
     * 	Logs all analytics events associated with a particular instance
     * @param context the context to use
     * @param events the event instance to use
     */
    public static boolean LogAllEvents(Context context, IEventInstance events)
    {
    	boolean doLogEvents = true;
    	int lastEventId = -1;
    	boolean rval = true;
    	while(doLogEvents)
    	{
    		LogEvents lastCall = new LogEvents(events, lastEventId);
    		Bundle data = new Bundle();
    		// The loop fetches pages of up to 100 events. A full page of 100 means more may
    		// remain, so the loop goes again from the last event id.
    		rval = isSuccess(lastCall.executeToJson(context, data));
    		if(rval)
    		{
    			// A page of fewer than 100 events ends the loop. An empty page also cancels that
    			// last request.
    			doLogEvents = lastCall.eventCount >= 100;
    			lastEventId = lastCall.lastEventId;
    		}else{
    			doLogEvents = false;
    		}
    	}
    	return rval;
    }
    
    private JSONArray buildEventsJson()
    {
    	final JSONArray eventData = new JSONArray();
        
        final List<IVirtuosoEvent> events = eventInstance.getEvents(100, lastEventId);
        // Reset so that, after the loop below, it holds only the highest id in this batch.
        lastEventId = -1;
        if(events.size() == 0)
        {
        	if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
        		CnCLogger.Log.d("Skipping logevents backplane call, no events to send");
        	}
        	mCancelRequest = true;
        }
        
        for(IVirtuosoEvent current : events)
        {
        	eventData.put(((VirtuosoEvent)current).toJson());
        	// The event ids are parsed as ints, so an id that is not numeric throws
        	// NumberFormatException.
        	final int eventId = Integer.parseInt(current.eventid());
        	if(eventId > lastEventId) lastEventId = eventId;
        }
               
        eventCount = eventData.length();
        return eventData;
    }

	@Override
	protected String getWebContext() {
		return "Analytics";
	}
	
	@Override
	protected String getUrl() {
		return "client/logevents";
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
    	final JSONObject json = super.getHeader(context, data);
        
        try
        {
            json.put("events", buildEventsJson());
        }
        catch(JSONException ex)
        {
            ex.printStackTrace();
        }
        
        return json;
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
    	final Bundle args = new Bundle();
    	args.putBoolean("did_fail", !isSuccess(response));
    	args.putInt("failure_reason_code", getResponseCode(response));
    	if(isSuccess(response))
    	{
    		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
    		{
    			try
    			{
    				CnCLogger.Log.d("backplane event Response: " + response.toString(1));
    			}
    			catch (JSONException e)
    			{
    				CnCLogger.Log.e("json issue in request response", e);
    			}
    		}
    	}
    	else
    	{
    		int code = getResponseCode(response);
    		// only these response codes are logged as failures
    		if(-8 == code || -9 == code)
    			logFailure(response, true);
    	}
        return true;
    }
    

}
