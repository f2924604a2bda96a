package tv.belsario.utils.Async;

import java.io.IOException;
import java.io.InputStream;

/**
 * Receives the result of an IHttpClient request. processResponseBody runs on the request thread;
 * the send methods are called on the UI thread.
 */
public interface IAsyncHttpResponseHandler {

    /**
     * Reads the response body; length is the Content-Length, or -1 when unknown.
     */
    byte[] processResponseBody(InputStream inputStream, int length) throws IOException;

    void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody);

    void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
