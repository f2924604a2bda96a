package com.briridor.virtuososdk.client.drm.castlabs;

import android.media.MediaDrm;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.briridor.virtuososdk.client.drm.LicenseManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of the <code>LicenseManager</code>. Use to provide a way to make requests to the CastLabs license server
 */
public abstract class CastLabsLicenseManager extends LicenseManager
{
	private static final String LOG_TAG = CastLabsLicenseManager.class.getSimpleName();

	/**Provides the unique session ID for the display of the supplied asset ID.
	 * @param assetId the assetId being played
	 * @return unique sessionId
	 */
	protected abstract String getSessionId(String assetId);
	/**Provides a unique identifier for the user of the app running on this device.
	 * @param assetId the assetId being played
	 * @return unique identifier for user of app.
	 */
	protected abstract String getUserId(String assetId);
	/**Provides the merchant id for the provided asset.
	 * @param assetId the assetId being played
	 * @return merchant identifier
	 */
	protected abstract String getMerchant(String assetId);
	/**Provides the unique base license acquisition URL for the server.
	 * @return the base url
	 */
	protected abstract String getLicenseBaseUrl();
	
	
	/**
	 * Builds a 32-character lowercase hex id from 16 random bytes. It is only used as the
	 * logRequestId query value, so java.util.Random is used rather than a secure generator.
	 */
	private static String generateRandomHexId()
	{
	    byte[] data = new byte[16];
	    new Random().nextBytes(data);

	    StringBuilder sb = new StringBuilder(32);
	    for (int i = 0; i < data.length; i++) {
	        // Masking with 0xff stops negative bytes from sign-extending, so every byte gives
	        // exactly two hex digits; for example -1 becomes "ff", not "ffffffff".
	        sb.append(String.format(Locale.US, "%02x", data[i] & 0xff));
	    }

	    return sb.toString();
	}
	
	/* (non-Javadoc)
	 * Implementation class can override this base to implement logic for parsing a specific licensing server response
	 * may need to override if default implementation does not work out of the box.
	 */
	protected byte[] parseLicenseResponse(JSONObject obj) throws JSONException
	{
		// getString throws JSONException when "status" is missing. executeKeyRequest catches that
		// and returns null.
		String status = obj.getString("status");
		String response = null;
		// Any status other than a case-insensitive "OK" leaves response null, and the method then
		// returns null instead of throwing.
		if ((!TextUtils.isEmpty(status)) && "OK".equalsIgnoreCase(status)) {
			response = obj.getString("license");
		}

		byte[] result = null;
		if (!TextUtils.isEmpty(response)) {
			// Base64.decode can throw IllegalArgumentException on malformed input, and that
			// exception is not caught here or by the caller.
			result = Base64.decode(response, Base64.DEFAULT);
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * Makes the key request to the licensing server.
	 * @see com.briridor.virtuososdk.client.drm.LicenseManager#executeKeyRequest(java.util.UUID, android.media.MediaDrm.KeyRequest)
	 */
	@Override
	public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request)
			throws IOException
	{
        // Build the license request that the app will query 
		String url = getLicenseUrl();
        Log.d(LOG_TAG, "executeKeyRequest " + url + " , uuid:" + uuid.toString());
        
        // The raw key request bytes from MediaDrm are posted unchanged. Only the URL and headers
        // carry the user, session and merchant data.
        byte[] resp = LicenseManager.post(url, request.getData(), getRequestProperties());
        // This decodes with the platform default charset, which is UTF-8 on Android.
        String response = new String(resp);
        
        byte[] result = null;
        try {
        	JSONObject obj = new JSONObject(response);
        	// A null result means the body was not JSON, the status was not OK, or the license was
        	// empty. Callers must handle null as well as the IOException.
        	result = parseLicenseResponse(obj);
        }
        catch (JSONException e) {
            Log.w(LOG_TAG, "Failed to parse response as JSON");
        }
        return result;
	}
	
	/* (non-Javadoc)
	 * Internal method to gather all request properties - this method provides the default implementation and should
	 * work in almost any case.
	 * @see com.briridor.virtuososdk.client.drm.LicenseManager#getRequestProperties()
	 */
	@Override
	public Map getRequestProperties() {
	      Map<String, String> headers = null;
	      // The custom data is a JSON object, Base64-encoded in URL-safe form with no line wraps
	      // so it fits in a single header value. The values are inserted unescaped, so a quote in
	      // an id would break the JSON.
	      String base64 = Base64.encodeToString(String.format("{\"userId\":\"%1$s\",\"sessionId\":\"%2$s\",\"merchant\":\"%3$s\"}", getUserId(assetId), getSessionId(assetId), getMerchant(assetId)).getBytes(), Base64.URL_SAFE  | Base64.NO_WRAP);
	      headers = new HashMap<String, String>();
	      headers.put("Content-Type", "application/octet-stream");
	      headers.put("x-dt-custom-data", base64);
		return headers;
	}
	
	/* (non-Javadoc)
	 * Use this method to override the license url.  Note that in most cases this is also done by overriding the getLicenseBaseUrl()
	 * @see com.briridor.virtuososdk.client.drm.LicenseManager#getLicenseUrl()
	 */
	@Override
	public String getLicenseUrl() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = new Date();
		cal.setTime(date);
		// Gives a UTC timestamp such as 20240101T093005.120Z. The format's own time zone is set
		// below, because the Calendar's zone does not affect the formatted Date.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		// Every call produces a new logRequestId and drmTime, so two calls never return the same
		// URL. Query values are not URL-encoded, so the ids and assetId must already be URL-safe.
		String url = String.format(Locale.US, "%1$s?logRequestId=%2$s&sessionId=%3$s&userId=%4$s&drmTime=%5$s&assetId=%6$s", getLicenseBaseUrl(), generateRandomHexId(), getSessionId(assetId), getUserId(assetId), format.format(cal.getTime()), assetId);
        Log.d(LOG_TAG, "license aquisition url: " + url);
        return url;
	}

}
