/*
 * Wraps an HTTP result, or a failure code with no body, and can write it back out as a raw
 * HTTP/1.1 response. The stream constructor unzips gzip bodies and reads them fully into memory at
 * once. getBody and setBody then keep Content-Length equal to the stored body and drop
 * Content-Encoding, so buildHeaderBytes and writeTo emit headers that match the bytes actually
 * written.
 */
package app.proxy;

import vast2.LogTag;
import vast2.LogTag.ErrorCode2;

import app.util8.Log2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public final class HttpResponse {

	/**
	 * Left out of rebuilt headers because the body is written whole with a Content-Length; the
	 * check is an exact, case-sensitive match on the key.
	 */
	private final static List ignoredHeaders = Collections.singletonList("Transfer-Encoding");

	/**
	 * Case-insensitive keys let lookups such as Content-Encoding match however the server spelled
	 * them; headers differing only in case collapse into one entry.
	 */
	private final Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	private final int statusCode;
	private final String statusMessage;
	private ErrorCode2 errorCode = ErrorCode2.NONE;
	private InputStream stream;
	private byte[] body;

	HttpResponse(Map headers, InputStream stream, int statusCode, String statusMessage) {
		
		this(headers, statusCode, statusMessage);
		
		List contentEncoding = getHeader("Content-Encoding");
		
		// Only the first Content-Encoding value is checked, in any case; if reading the gzip
		// header fails, the raw stream is used as is.
		if (contentEncoding != null && ((String) contentEncoding.get(0)).toLowerCase(Locale.ROOT).contains("gzip")) {
			
			try { this.stream = new GZIPInputStream(stream); }
			catch (IOException err) { this.stream = stream; }
		}
		else {
			
			this.stream = stream;
		}
		
		// Read stream into memory
		body = getBody();
	}
	
	public HttpResponse(Map headers, int statusCode, String statusMessage) {
		
		this(statusCode, statusMessage);
		
		Set<Map.Entry<String, List>> entries = headers.entrySet();
		
		for (Map.Entry<String, List> entry : entries) {
			
			String key = entry.getKey();
			
			// HttpURLConnection reports the status line under a null key, and a TreeMap with a
			// comparator cannot take null keys, so it is skipped.
			if (key != null) {
				
				this.headers.put(key, entry.getValue());
			}
		}
	}
	
	public HttpResponse(int statusCode, String statusMessage) {

		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}
	
	HttpResponse(ErrorCode2 error, int statusCode, String statusMessage) {
		
		this(statusCode, statusMessage);
		
		setErrorCode(error);
	}
	
	private byte[] buildHeaderBytes() {
		
		StringBuilder builder = new StringBuilder("HTTP/1.1 ").append(statusCode).append(" ").append(statusMessage).append("\r\n");

		Set<Map.Entry<String, List>> entries = headers.entrySet();

		for(Map.Entry<String, List> entry : entries) {

			if (!ignoredHeaders.contains(entry.getKey())) {
				
				// A value list prints as "[a, b]" and loses its brackets, giving "Name: a, b".
				builder.append(entry.getKey()).append(": ").append(entry.getValue().toString().substring(1, entry.getValue().toString().length() - 1)).append("\r\n");
			}
		}

		builder.append("\r\n");

		// Encoded with the platform default charset.
		return builder.toString().getBytes();
	}
	
	/**
	 * Reads once in 64 KiB chunks, closes the stream and caches the result. A response from the
	 * error or status-only constructors has no stream, so its first call fails, overwrites the
	 * error code with ERR_READ_STREAM and caches an empty body.
	 */
	public byte[] getBody() {
		
		if (body != null) {
			
			return body;
		}

		final int bufferSize = 65536;
		
		try (InputStream instream = stream;
			 final ByteArrayOutputStream outstream = new ByteArrayOutputStream()) {
				
			byte[] data = new byte[bufferSize]; 
			int read;

			while ((read = instream.read(data)) != -1) {
				
				outstream.write(data, 0, read);
			}
			
			outstream.flush();
			
			body = outstream.toByteArray();

			// The stored body is already decoded, so its length replaces the server's
			// Content-Length and Content-Encoding no longer applies.
			this.headers.put("Content-Length", Collections.singletonList(Integer.toString(body.length)));
			this.headers.remove("Content-Encoding");
		}
		catch (Exception err) {

			Log2.error(LogTag.getTag(), "getContent exception: " + err.getMessage());

			setErrorCode(ErrorCode2.ERR_READ_STREAM);
			body = new byte[0];
		}
		
		return body;
	}
	
	public String getContentType() {
		
		List header = getHeader("Content-Type");
		
		return (header == null) ? "" : (String)header.get(0);
	}

	public ErrorCode2 getErrorCode() {
		
		return errorCode;
	}

	public List getHeader(String key) {
		
		return (List)headers.get(key);
	}

	public Map getHeaders() {
		
		return headers;
	}

	public int getStatusCode() {
		
		return statusCode;
	}
	
	public boolean isError() {
		
		return !isSuccess();
	}

	public boolean isSuccess() {
		
		// Only 2xx counts; failures built with status 0 and any 3xx count as errors.
		return (statusCode >= 200 && statusCode < 300);
	}

	/**
	 * Replaces the body after rewriting and keeps the headers consistent, as getBody does.
	 */
	void setBody(byte[] body) {
		
		this.body = body;

		headers.put("Content-Length", Collections.singletonList(Integer.toString(body.length)));
		headers.remove("Content-Encoding");
	}
	
	void setErrorCode(ErrorCode2 error) {
		
		this.errorCode = error;
	}

	/**
	 * Returns the number of body bytes written, not counting the header block, or 0 after any
	 * failure, which also sets ERR_READ_STREAM.
	 */
	int writeTo(OutputStream out) {
		
		int result;
		
		try {
			
			out.write(buildHeaderBytes());
			out.write(body);
			
			result = body.length;
		}
		catch(Exception err) {

			Log2.error(LogTag.getTag(), "******* writeTo exception: " + err.getMessage());
			
			setErrorCode(ErrorCode2.ERR_READ_STREAM);
			result = 0;
		}

		return result;
	}
}
