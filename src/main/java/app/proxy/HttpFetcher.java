/*
 * Runs one synchronous HTTP GET per fetch call and hands the outcome, success or failure, as an
 * HttpResponse posted on a private EventBus to the listener given to fetch. execute opens the
 * connection and copies the request headers. It then starts a TimeoutTask on a one-thread
 * executor, connects and reads the status, headers and body, and records a phase so that each
 * exception maps to an error code. The finally step stops the timer, disconnects and posts the
 * response.
 */
package app.proxy;

import vast2.EventBus;
import vast2.EventListener;
import vast2.LogTag;
import vast2.LogTag.ErrorCode2;
import app.util8.Log2;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpFetcher {

	private final HttpRequest2 mRequest;
	/**
	 * Each fetch builds its own instance, so this bus carries at most the one listener from the
	 * constructor and the one response posted by disconnect.
	 */
	private final EventBus mNotificationBus = new EventBus();
	
	private HttpFetcher(HttpRequest2 request, EventListener listener) {

		mRequest = request;

		if (listener != null) {
			
			mNotificationBus.subscribe(listener);
		}
	}

	private void execute() {
		
		HttpURLConnection connection = null;
		HttpResponse response = null;
		int responseCode = 0;
		String responseMessage = "";
		// Stage reached when a failure occurs: 0 connecting, 1 reading status, 2 reading headers, 3 response built
		int phase = 0;

		// Timer thread will shutdown connection if request times out
		ExecutorService service = Executors.newSingleThreadExecutor();

		try {
			URL target = new URL(mRequest.getUrl());

			connection = (HttpURLConnection) target.openConnection();
				
			// The request timeout is enforced only by this task, since no connect or read timeout
			// is set on the connection itself; a timeout of 0 disconnects almost at once instead
			// of meaning no limit.
			TimeoutTask task = new TimeoutTask(connection, mRequest.getTimeout());
			
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setInstanceFollowRedirects(true);
			connection.setAllowUserInteraction(true);

			for (Map.Entry<String, String> e : (Set<Map.Entry<String, String>>) mRequest.getHeaders().entrySet()) {
				
				if(!e.getKey().equalsIgnoreCase("Cookie")) {
					connection.setRequestProperty(e.getKey(), e.getValue());
				}
			}

			target.toURI(); // Throws URISyntaxException for URLs that are not valid URIs
			
			// Started just before connect, so the timeout covers connecting and reading, including
			// the body read inside the HttpResponse constructor below.
			service.execute(task);

			Log2.log(32, LogTag.getTag(), "Executing HTTP request:" + mRequest.getUrl());
			Log2.log(32, LogTag.getTag(), "HTTP Request headers: " + mRequest.getHeaders());

			connection.connect();

			phase = 1;
			responseCode = connection.getResponseCode();
			
			// Status 400 and above is read from the error stream, which HttpURLConnection may
			// return as null; HttpResponse then ends up with an empty body and ERR_READ_STREAM.
			InputStream instream = (responseCode >= 400) ? 
				connection.getErrorStream() : connection.getInputStream();
			
			phase = 2;
			responseMessage = connection.getResponseMessage();
			
			Map<String, List<String>> headers = connection.getHeaderFields();

			phase = 3;
			// This constructor reads the whole body into memory, so the connection can be
			// disconnected in finally without losing data.
			response = new HttpResponse(headers, instream, responseCode, responseMessage);

			logResponse(responseCode, target.toString());
		}
		catch (URISyntaxException | MalformedURLException e) {

			Log2.error(LogTag.getTag(), "******* Malformed URL exception:" + e.getMessage());
			response = new HttpResponse(ErrorCode2.ERR_MALFORMED_URL, responseCode, responseMessage);
		}
		catch (SocketTimeoutException e) {

			Log2.error(LogTag.getTag(), "******* Socket Timeout exception:" + e.getMessage() + ", FLAG:" + phase);
			// A timeout before connect finished (phase 0) is reported as ERR_CONNECTION_FAILED, a
			// later one as ERR_READ_TIMEOUT; responseCode and responseMessage keep whatever was
			// read, e.g. 0 and empty if the status line never arrived.
			response = new HttpResponse(timeoutError(phase), responseCode, responseMessage);
		}
		catch (ConnectException e) {

			Log2.error(LogTag.getTag(), "******* Connect exception:" + e.getMessage() + ", FLAG:" + phase);
			response = new HttpResponse(ErrorCode2.ERR_CONNECTION_FAILED, responseCode, responseMessage);
		}
		catch (UnknownHostException e) {

			Log2.error(LogTag.getTag(), "******* Unknown host exception:" + e.getMessage() + ", FLAG:" + phase);
			response = new HttpResponse(ErrorCode2.ERR_UNRESOLVABLE_HOST, responseCode, responseMessage);
		}
		catch (Exception e) {

			// Any other exception is classed by phase exactly like a timeout.
			Log2.error(LogTag.getTag(), "******* Server connection exception:" + e.getMessage() + ", FLAG:" + phase);
			response = new HttpResponse(timeoutError(phase), responseCode, responseMessage);
		}
		finally {

			// shutdownNow interrupts the sleeping TimeoutTask, which then returns without touching
			// the connection; the response is posted for failures as well as successes.
			service.shutdownNow();
			disconnect(connection, response);
		}
	}

	private void disconnect(HttpURLConnection connection, HttpResponse response) {
		
		if (connection != null) {
			connection.disconnect();
		}
		
		mNotificationBus.post(response);
	}

	/**
	 * Sleeps for the timeout on the executor thread, then disconnects the connection from outside
	 * to abort a connect or read still blocked in execute.
	 */
	private static class TimeoutTask implements Runnable {

		private final Integer timeoutMillis;
		final HttpURLConnection connection;

		TimeoutTask(HttpURLConnection connection, Integer timeoutMillis) {
			
			this.connection = connection;
			this.timeoutMillis = timeoutMillis;
		}

		@Override
		public void run() {
			
			try {
				Thread.sleep(timeoutMillis);
			}
			catch (InterruptedException e) {
				// Interruption means execute has already finished; the flag is restored and the
				// connection is left alone.
				Thread.currentThread().interrupt();
				return;
			}

			connection.disconnect();
			Log2.error(LogTag.getTag(), "Timer thread closed HTTP connection, exiting");
		}
	}

	/**
	 * Runs the request on the calling thread; a null request is only logged, so no response is
	 * posted and the listener is never subscribed.
	 */
	public static void fetch(HttpRequest2 request, EventListener listener) {

		if(request != null) {
			new HttpFetcher(request, listener).execute();
		}
		else {
			Log2.error(LogTag.getTag(), "HTTP Request is null");
		}
	}

	public static void fetch(HttpRequest2 request) {
		fetch(request, null);
	}

	private static ErrorCode2 timeoutError(int phase) {
		return (phase == 0) ? ErrorCode2.ERR_CONNECTION_FAILED : ErrorCode2.ERR_READ_TIMEOUT;
	}
	
	/**
	 * Returns null instead of throwing for any string that new URL rejects, including null.
	 */
	public static URL toUrl(String url) {
		
		URL result;
		
		try {
			
			result = new URL(url);
		}
		catch (Exception err) { 
			
			result = null;
		}
		
		return result;
	}

	private static void logResponse(int code, String status) {
		Log2.log(32, LogTag.getTagAt(2), String.format("HTTP response: %d (%s)", code, status));
	}
}
