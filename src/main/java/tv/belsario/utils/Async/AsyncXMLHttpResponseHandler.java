/*
 * Reuses AsyncHttpResponseHandler's read loop to get the body bytes, then parses them into the
 * caller's SAX handler with a namespace-aware parser. Any parse exception is remembered for later.
 * sendSuccessMessage turns a remembered error into onFailure, so processResponseBody must run
 * before it. Parsed results are read through getHandler, not passed to the callbacks.
 */
package tv.belsario.utils.Async;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Response handler that parses an XML body with the given SAX handler, which keeps what it reads.
 * A body that does not parse is reported through onFailure.
 */
public abstract class AsyncXMLHttpResponseHandler<T extends DefaultHandler> implements IAsyncHttpResponseHandler {

    private final T handler;
    /**
     * Set only in processResponseBody on the request thread, and read when the success message is
     * sent.
     */
    private Throwable parseError;

    public AsyncXMLHttpResponseHandler(T handler) {
        this.handler = handler;
    }

    public T getHandler() {
        return handler;
    }

    @Override
    public byte[] processResponseBody(InputStream inputStream, int length) throws IOException {
        // With no stream, nothing is parsed and parseError stays null, so a successful status
        // still reaches onSuccess.
        if (inputStream == null) {
            return null;
        }
        // The anonymous subclass has empty callbacks; it is used only for its read loop.
        byte[] body = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        }.processResponseBody(inputStream, length);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new ByteArrayInputStream(body), handler);
        } catch (Exception e) {
            parseError = e;
        }
        return body;
    }

    @Override
    public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        // A successful status with a body that fails to parse goes to onFailure, carrying the
        // original status code and the parse exception.
        if (parseError != null) {
            onFailure(statusCode, headers, parseError);
        } else {
            onSuccess(statusCode, headers);
        }
    }

    @Override
    public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The body is dropped here; only the status, headers and error are passed on.
        onFailure(statusCode, headers, error);
    }

    public abstract void onSuccess(int statusCode, Header[] headers);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable error);
}
