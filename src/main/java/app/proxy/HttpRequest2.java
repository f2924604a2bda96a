/*
 * Reads a plain-text HTTP request into an object holding its target path, a header map and a
 * timeout. parse has readPath fill the caller's map with headers, then builds the request. The
 * constructor adds a User-Agent header, using LogTag.USER_AGENT when none is given.
 */
package app.proxy;

import android.text.TextUtils;
import android.util.Log;

import vast2.LogTag;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class HttpRequest2 {
	
	private final int timeout;
	private final Map headers;
	private String url;
	
	public HttpRequest2(final String url, final int timeout) {
		
		this.url = url;
		this.headers = new HashMap();
		this.timeout = timeout;
	}
	
	public HttpRequest2(final String url, String userAgent, final int timeout) {
		this(url, new HashMap(), userAgent, timeout);
	}

	public HttpRequest2(final String url, final Map headers, String userAgent, final int timeout) {

		this.url = url;
		this.timeout = timeout;
		this.headers = headers;
	
		// This writes into the caller's map, replacing any header read under exactly "User-Agent".
		userAgent = TextUtils.isEmpty(userAgent) ? LogTag.USER_AGENT : userAgent;
		headers.put("User-Agent", userAgent);
	}
	
	public static HttpRequest2 parse(BufferedReader reader, Map headers, String userAgent, int timeout) {
		
		String url = readPath(reader, headers);

		// An empty path from end of stream, a blank first line or a read failure gives null.
		return TextUtils.isEmpty(url) ? null : new HttpRequest2(url, headers, userAgent, timeout);
	}
	
	Map getHeaders() { return headers; }

	public int getTimeout() { return timeout; }
	
	public String getUrl() { return url; }
	
	static String readPath(BufferedReader reader, Map rheaders) {
		
		String input;
		String[] temp;
		int i = 0;
		String result = "";
		
		// HTTP GET <ENCODED_URL>
		try {
			
			while(((input = reader.readLine()) != null) && (input.length() > 0)) {	
			
				// A blank line ends the request header
				if(!(new StringTokenizer(input)).hasMoreTokens()) {

					break;
				}
				
				if(i == 0) {
					
					temp = input.split(" ");
					// "GET /abc HTTP/1.1" yields "/abc", later stripped to "abc".
					result = temp[1];
				}
				else {
				
					// Parse headers
					temp = input.split(":");
					
					// A header line such as "Host: x:8080" splits into three parts and is dropped;
					// kept values retain their leading space.
					if((temp.length == 2) && (rheaders != null)) {
						
						rheaders.put(temp[0], temp[1]);			
					}
				}
				
				++i;
			}
			
			// Strip leading slash
			if(result.startsWith("/")) result = result.substring(1);
		}
		catch(Exception e) {
			Log.w("HttpRequest2", "Failed to read request", e);
		}
		
		return result;
	}
}
