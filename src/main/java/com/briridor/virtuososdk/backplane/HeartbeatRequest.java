/*
 * Sends a heartbeat POST to the backplane and uses the server's reply to correct the SDK clock.
 * execute calls sendHeartbeat, which builds the URL from the backplane settings and records
 * wall-clock and monotonic timings in instance fields around the blocking call. On a 200 reply
 * with a parseable Date header, execute passes those timings and the server time to the supplied
 * clock. The fields are only meaningful after sendHeartbeat has run in the same execute call.
 */
package com.briridor.virtuososdk.backplane;

import android.os.SystemClock;
import android.text.TextUtils;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.VirtuosoClock;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The backplane request to send a heartbeat.
 *
 */
public class HeartbeatRequest 
{

	/**
	 * SimpleDateFormat is not thread-safe; parseServerTimestamp synchronizes on this
	 * shared static instance while using it.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
	
	/**
	 * Wall-clock milliseconds at send; request_ticks and receive_ticks are elapsedRealtime
	 * readings before and after the call. These keep their previous values if the call throws
	 * before being timed.
	 */
	protected long request_time = 0;
	protected long request_ticks = 0;
	/**
	 * Derived as request_time plus the monotonic elapsed time, so a wall-clock change mid-call
	 * cannot skew it; e.g. request_time 1,000,000, ticks 5,000 then 5,300 gives 1,000,300.
	 */
	protected long response_time = 0;
	protected long receive_ticks = 0;
	
	/**
	 * Resolved once from the dependency helper in the constructor; it is the only source of the
	 * base URL.
	 */
	private IInternalBackplaneSettings settings;
 
    
    /**
     * HeartbeatRequest constructor
     */
    public HeartbeatRequest()
    {
    	super();
    	 this.settings = CommonUtil.getDIAssetHelper().getBackplaneSettings();
    }
    
    /**
     * Returns null when no URL is configured or the call throws before a response exists;
     * otherwise returns the response, even a non-200 one, and the caller must close it.
     */
    private Response sendHeartbeat() 
    {
    	Response response = null;
        String postURL = getUrl();
        if(postURL == null || postURL.length() == 0){
        	if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)){
        		CnCLogger.Log.i("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.");
        	}
        	return null;
        }
        
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
        	CnCLogger.Log.d(">>>>>>> ==================================");
        	CnCLogger.Log.d("url: " + postURL);
        	CnCLogger.Log.d(">>>>>>> ==================================");
        }
        
		final Headers.Builder builder = new Headers.Builder();
		final String userAgent = "VirtuosoBackplane client/foo/bar";
		builder.add("User-Agent", userAgent);
		final Headers headers = builder.build();
		
		try
		{
			// Both timeouts are 30 seconds, and the proxy and TLS adjustments are applied to the
			// builder before the client is built.
			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(CommonUtil.getSharedSSLSocketFactory(), CommonUtil.getSharedX509TrustManager());
            CommonUtil.setProxyOnOkHttpBuilder(clientBuilder);
            clientBuilder = CommonUtil.enableTls12OnPreLollipop(clientBuilder);
            OkHttpClient client = clientBuilder.build();
			
			if((headers != null) && (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)))
			{
				CnCLogger.Log.d(">>>>>>> ==================================");
				
			}

			okhttp3.Request.Builder okbuilder = new okhttp3.Request.Builder();
			if(headers != null)
		        okbuilder.headers(headers);
			okbuilder.addHeader("Content-Type", "application/json");
	        okbuilder.url(postURL);
	        MediaType jsonMediaType = MediaType.parse("application/json");
	        RequestBody postData;
	        // The body is always the same fixed JSON payload; only the URL varies between
	        // heartbeats.
	        postData = RequestBody.create(jsonMediaType, "{\"delay\": 0}");
	        okbuilder.post(postData);
	        okhttp3.Request request = okbuilder.build();

	        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	        {
	        	CnCLogger.Log.d(">>>>>>> ==================================");
	        	if (request != null)
	        	{
	        		final Headers requestHeaders = request.headers();
	        		if (requestHeaders != null)
	        		{
	        			CnCLogger.Log.d(requestHeaders.toString());
	        		}
	        	}
	        	CnCLogger.Log.d(">>>>>>> ==================================");
	        }
			
			// Timing is captured directly around execute() so the measured span covers just the
			// network round trip.
			request_time = System.currentTimeMillis();
			request_ticks = SystemClock.elapsedRealtime();
			response = client.newCall(request).execute();
			receive_ticks = SystemClock.elapsedRealtime();
			response_time = request_time + (receive_ticks - request_ticks);
			final int responseCode = response.code();
			// A non-200 code is only logged here; execute treats it as a failed clock update.
			if(responseCode != 200){
        		CnCLogger.Log.w("Heartbeat FAILURE: "+responseCode);
        	}
		}
		catch (Exception ex)
		{
			// Exceptions are swallowed, so callers see the failure only as a null response.
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			{
				CnCLogger.Log.d("Could not complete heartbeat api request: " + ex.getMessage());
			}
		}
		
		return response;
    }
    
    /**
     * @publicApi
     * @param virtuosoClock the clock
     * executes this request
     */
    public boolean execute(VirtuosoClock virtuosoClock)
    {
         // Returns true only on a 200 with a Date header that parses to a positive time; every
         // other outcome returns false without touching the clock.
         Response response = sendHeartbeat();
         if (response != null)
         {
        	 if (response.code() == 200)
        	 {
	        	 final String serverDateHeader = response.header("date");
	        	 if (serverDateHeader != null)
	        	 {
		        	 long serverTime = parseServerTimestamp(serverDateHeader);
		        	 // parseServerTimestamp returns 0 on a parse failure, so this rejects
		        	 // unparseable headers.
		        	 if (serverTime > 0)
		        	 {
		     			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
		    			{
		    				CnCLogger.Log.d("Updating virtuoso clock from server time");
		    			}
		        		// On this path the response is closed once the clock is updated.
		        		virtuosoClock.setSecondarySourceTime(request_time, response_time, receive_ticks, serverTime);
		        		response.close();
		        		return true;
		        	 }
	        	 }
        	 }

        	 // Fall-through paths close the response here so the connection is released.
        	 if (response.body() != null)
        	 {
				 response.close();
			 }
         }
         return false;
    }
    
    /**
     * @publicApi
     * gets the api post URL, based on settings.
     * returns null if the url is invalid.
     */
    protected String getUrl()
    {
    	URL url = settings.getURL();
    	if(url == null){
    		return null;
    	}
    	String rval = url.toString();
    	if(TextUtils.isEmpty(rval)){
    		return null;
    	}
    	if(!rval.endsWith("/"))rval+="/";
    	rval+="Subscriptions/";
    	rval+="client/heartbeat";
		return rval;
    }
    
    /**
     * @param dateStr string of date to parse
     * @return parsed server timestamp
     */
    protected synchronized long parseServerTimestamp(String dateStr)
    {
    	// Stays 0 when parsing fails, which callers read as no server time. The pattern expects an
    	// English day name, day, month, year, time and zone. The static formatter is shared across
    	// instances, so the inner lock on it is needed in addition to the method's instance lock.
    	long rval = 0;
    	try
    	{
    		synchronized (dateFormat)
    		{
    			rval = dateFormat.parse(dateStr).getTime();
    		}
    	}
    	catch (ParseException ex)
    	{
    		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
    		{
    			CnCLogger.Log.d("Invalid date parsed in heartbeat header: " + dateStr + " : " + ex.getMessage());
    		}
    	}
    	
    	return rval;
    }
    
	
}
