package tv.belsario.utils.Async;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import tv.belsario.utils.Logger;

/**
 * Implementation of IHttpClient that uses HttpURLConnection.
 *
 */
public class HttpUrlConnectionHttpClient implements IHttpClient {
    private static final String LOG_TAG = "HttpUrlConnectionHttpClient";

    static final int SHORT_READ_TIMEOUT = 5000;
    static final int LONG_READ_TIMEOUT = 40000;
    static final int DEFAULT_CONNECTION_TIMEOUT = 5000;

    static final String DELETE = "DELETE";
    static final String GET = "GET";
    static final String HEAD = "HEAD";
    static final String OPTIONS = "OPTIONS";
    static final String POST = "POST";
    static final String PUT = "PUT";
    static final String TRACE = "TRACE";

    @NonNull
    private Future<?> execute(@NonNull final String requestUrl, @NonNull final String requestHttpMethod, final Map<String, String> requestHeaders, final String requestBody, final IAsyncHttpResponseHandler asyncHttpResponseHandler, final int readTimeout) {
        return execute(requestUrl, requestHttpMethod, requestHeaders, requestBody, asyncHttpResponseHandler, readTimeout, DEFAULT_CONNECTION_TIMEOUT);
    }

    @NonNull
    private Future<?> execute(@NonNull final String requestUrl, @NonNull final String requestHttpMethod, final Map<String, String> requestHeaders, final String requestBody, final IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return execute(requestUrl, requestHttpMethod, requestHeaders, requestBody, asyncHttpResponseHandler, 0, DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * Encodes a request body.
     *
     * @param requestBodyParams A Map containing key=value pairs for the body of the request.
     * @return A String containing encoded request body parameters.
     */
    private String encodeRequestBody(Map<String, String> requestBodyParams) {
        String result = null;

        Uri.Builder builder = null;
        Uri uri = null;

        if (requestBodyParams != null) {
            builder = new Uri.Builder();

            for (Map.Entry<String, String> requestBodyParam : requestBodyParams.entrySet()) {
                builder.appendQueryParameter(requestBodyParam.getKey(), requestBodyParam.getValue());
            }

            uri = builder.build();
        }

        result = (uri != null) ? uri.getEncodedQuery() : result;

        return result;
    }

    /**
     * Encodes a request body.
     *
     * @param jsonObject A JSONObject containing key=value pairs for the body of the request.
     * @return A String containing the encoded request body parameters.
     */
    private String encodeRequestBody(JSONObject jsonObject) {
        String result = null;

        if (jsonObject != null) {
            result = jsonObject.toString();
        }

        return result;
    }

    /**
     * Retrieves the InputStream for reading response body data.
     *
     * @param httpURLConnection The configured HttpURLConnection.
     * @return The InputStream for reading response body data.
     * @throws IOException
     */
    private InputStream getResponseBodyStream(@NonNull HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;

        if (httpURLConnection.getResponseCode() < HttpURLConnection.HTTP_MULT_CHOICE) {
            inputStream = httpURLConnection.getInputStream();
        } else {
            inputStream = httpURLConnection.getErrorStream();
        }

        return inputStream;
    }

    /**
     * Retrieves the HTTP response headers.
     *
     * @param httpURLConnection The configured HttpURLConnection.
     * @return An array of Headers.
     */
    private Header[] getResponseHeaders(@NonNull HttpURLConnection httpURLConnection) {
        Header[] headers = null;

        Map<String, List<String>> responseHeaderMap = httpURLConnection.getHeaderFields();

        List<Header> responseHeaderList = (responseHeaderMap != null) ? (new ArrayList<Header>()) : null;

        if (responseHeaderMap != null) {
            for (Map.Entry<String, List<String>> headerEntry : responseHeaderMap.entrySet()) {
                if ((headerEntry != null) && (headerEntry.getKey() != null)) {
                    Header header = new Header(headerEntry.getKey(), headerEntry.getValue());

                    responseHeaderList.add(header);
                }
            }
        }

        if (responseHeaderList != null) {
            headers = new Header[responseHeaderList.size()];
            headers = responseHeaderList.toArray(headers);
        }

        return headers;
    }

    /*
     * Handle the response by invoking an appropriate IAsyncHttpResponseHandler callback
     * method on the UI thread.
     *
     * @param statusCode The http status code.
     * @param responseHeaders The response headers.
     * @param responseBytes The response body data as an array of bytes.
     * @param exception The Throwable.
     * @param asyncHttpResponseHandler The IAsyncHttpResponseHandler.
     */
    private void handleResponse(final int statusCode, final Header[] responseHeaders, final byte[] responseBytes, final Throwable exception, final IAsyncHttpResponseHandler asyncHttpResponseHandler) {

        AsyncManager.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (asyncHttpResponseHandler != null) {
                    if ((exception == null) && (statusCode < HttpURLConnection.HTTP_MULT_CHOICE)) {
                        asyncHttpResponseHandler.sendSuccessMessage(statusCode, responseHeaders, responseBytes);
                    } else {
                        asyncHttpResponseHandler.sendFailureMessage(statusCode, responseHeaders, responseBytes, exception);
                    }
                }
            }
        });
    }

    /**
     * Logs a request.
     *
     * @param requestUrl The request URL.
     * @param requestHttpMethod The request HTTP method.
     * @param requestHeaders The request headers.
     * @param requestBody The request body.
     * @param responseCode The response code.
     * @param responseHeaders The response headers.
     * @param responseLength The length of the response.
     * @param responseBytes The response, as an array of bytes.
     * @param exception The Throwable.
     */
    private void logRequest(@NonNull String requestUrl, @NonNull String requestHttpMethod, Map<String, String> requestHeaders, String requestBody, int responseCode, Header[] responseHeaders, int responseLength, byte[] responseBytes, Throwable exception) {

        String responseString = null;
        String exceptionMessage = null;
        List<Header> responseHeaderList = null;

        try {
            responseString = new String(responseBytes, "UTF-8");
        } catch (Exception e) {
        }

        if (exception != null) {
            exceptionMessage = exception.getMessage();
        }

        if (responseHeaders != null) {
            responseHeaderList = new ArrayList<Header>(Arrays.asList(responseHeaders));
        }
        Logger.v(LOG_TAG, "-----------------------------------------\n" + "Request URL:      " + requestUrl + "\n" + "Request Method:   " + requestHttpMethod + "\n" + "Request Headers:  " + requestHeaders + "\n" + "Request Body:     " + requestBody + "\n" + "Response Code:    " + responseCode + "\n" + "Response Headers: " + responseHeaderList + "\n" + "Response Length:  " + responseLength + "\n" + "Response:         " + responseString + "\n" + "Exception:        " + exceptionMessage + "\n");
    }

    /**
     * Sets the request body.
     *
     * @param httpURLConnection The configured HttpURLConnection.
     * @param requestBody The request body to be set.
     * @throws IOException
     */
    private void setRequestBody(@NonNull HttpURLConnection httpURLConnection, String requestBody) throws IOException {
        OutputStream outputStream = null;

        if (requestBody != null) {
            byte[] requestBodyBuffer = requestBody.getBytes("UTF-8");

            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(requestBodyBuffer);
            outputStream.close();
        }
    }

    /**
     * Sets the request headers.
     *
     * @param httpURLConnection The configured HttpURLConnection.
     * @param requestHeaders The request headers being set.
     */
    private void setRequestHeaders(@NonNull HttpURLConnection httpURLConnection, Map<String, String> requestHeaders) {
        if (requestHeaders != null) {
            for (Map.Entry<String, String> requestHeaderEntry : requestHeaders.entrySet()) {
                httpURLConnection.setRequestProperty(requestHeaderEntry.getKey(), requestHeaderEntry.getValue());
            }
        }
    }

    /**
     * Sets the request method.
     *
     * @param httpURLConnection The configured HttpURLConnection.
     * @param requestHttpMethod The request HTTP method being set.
     */
    private void setRequestMethod(@NonNull HttpURLConnection httpURLConnection, @NonNull String requestHttpMethod) throws ProtocolException {
        httpURLConnection.setRequestMethod(requestHttpMethod);

        if (POST.equals(requestHttpMethod) || PUT.equals(requestHttpMethod)) {
            httpURLConnection.setDoOutput(true);
        }

        return;
    }

    /**
     * Executes an asynchronous "DELETE" request.
     *
     * @param requestUrl The request URL.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> delete(@NonNull String requestUrl, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return delete(requestUrl, null, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "DELETE" request.
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> delete(@NonNull String requestUrl, Map<String, String> requestHeaders, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return execute(requestUrl, DELETE, requestHeaders, null, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "GET" request.
     *
     * @param requestUrl The request URL.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> get(@NonNull String requestUrl, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return get(requestUrl, null, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "GET" request.
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> get(@NonNull String requestUrl, Map<String, String> requestHeaders, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return execute(requestUrl, GET, requestHeaders, null, asyncHttpResponseHandler, LONG_READ_TIMEOUT);
    }

    /**
     * Executes an asynchronous "GET" request.
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @param ignoreSSLCertificate If set to true, certificate validation is ignored, otherwise certificate is validated
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> get(@NonNull String requestUrl, Map<String, String> requestHeaders, IAsyncHttpResponseHandler asyncHttpResponseHandler, boolean ignoreSSLCertificate) {
        return execute(requestUrl, GET, requestHeaders, null, asyncHttpResponseHandler, LONG_READ_TIMEOUT, DEFAULT_CONNECTION_TIMEOUT, ignoreSSLCertificate);
    }

    /**
     * Executes an asynchronous "GET" request with short read timeout.
     *
     * @param requestUrl The request URL.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> getFast(@NonNull String requestUrl, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return getFast(requestUrl, null, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "GET" request with short read timeout.
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> getFast(@NonNull String requestUrl, Map<String, String> requestHeaders, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return execute(requestUrl, GET, requestHeaders, null, asyncHttpResponseHandler, SHORT_READ_TIMEOUT);
    }

    /**
     * Executes an asynchronous "POST" request.
     *
     * @param requestUrl The request URL.
     * @param requestBodyParams The request body parameters (as key=value pairs).
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> post(@NonNull String requestUrl, Map<String, String> requestBodyParams, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return post(requestUrl, null, requestBodyParams, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request.
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param requestBodyParams The request body parameters (as key=value pairs).
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> post(@NonNull String requestUrl, Map<String, String> requestHeaders, Map<String, String> requestBodyParams, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        Map<String, String> updatedRequestHeaders = (requestHeaders != null) ? (new HashMap<String, String>(requestHeaders)) : (new HashMap<String, String>());

        updatedRequestHeaders.put("Accept", "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
        updatedRequestHeaders.put("Content-Type", "application/x-www-form-urlencoded");

        return execute(requestUrl, POST, updatedRequestHeaders, encodeRequestBody(requestBodyParams), asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request with "Content-Type" request header set to "text/plain".
     *
     * @param requestUrl The request URL.
     * @param requestBodyParams The request body parameters (as key=value pairs).
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> postText(@NonNull String requestUrl, Map<String, String> requestBodyParams, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return postText(requestUrl, null, requestBodyParams, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request with "Content-Type" request header set to "text/plain".
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param requestBodyParams The request body parameters (as key=value pairs).
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> postText(@NonNull String requestUrl, Map<String, String> requestHeaders, Map<String, String> requestBodyParams, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        Map<String, String> updatedRequestHeaders = (requestHeaders != null) ? (new HashMap<String, String>(requestHeaders)) : (new HashMap<String, String>());

        updatedRequestHeaders.put("Content-Type", "text/plain");

        return execute(requestUrl, POST, updatedRequestHeaders, encodeRequestBody(requestBodyParams), asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request with "Content-Type" request header set to "application/json".
     *
     * @param requestUrl The request URL.
     * @param jsonObject The JSONObject as the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> postJSON(@NonNull String requestUrl, JSONObject jsonObject, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return postJSON(requestUrl, null, jsonObject, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request with "Content-Type" request header set to "application/json".
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param jsonObject The JSONObject as the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> postJSON(@NonNull String requestUrl, Map<String, String> requestHeaders, JSONObject jsonObject, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        Map<String, String> updatedRequestHeaders = (requestHeaders != null) ? (new HashMap<String, String>(requestHeaders)) : (new HashMap<String, String>());

        updatedRequestHeaders.put("Content-Type", "application/json");

        return execute(requestUrl, POST, updatedRequestHeaders, encodeRequestBody(jsonObject), asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request with "Content-Type" request header set to "text/xml".
     *
     * @param requestUrl The request URL.
     * @param requestBody The XML string for the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> postXML(@NonNull String requestUrl, String requestBody, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return postXML(requestUrl, null, requestBody, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "POST" request with "Content-Type" request header set to "text/xml".
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param requestBody The XML string for the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> postXML(@NonNull String requestUrl, Map<String, String> requestHeaders, String requestBody, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        Map<String, String> updatedRequestHeaders = (requestHeaders != null) ? (new HashMap<String, String>(requestHeaders)) : (new HashMap<String, String>());

        updatedRequestHeaders.put("Content-Type", "text/xml");

        return execute(requestUrl, POST, updatedRequestHeaders, requestBody, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "PUT" request.
     *
     * @param requestUrl The request URL.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> put(@NonNull String requestUrl, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return put(requestUrl, null, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "PUT" request.
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> put(@NonNull String requestUrl, Map<String, String> requestHeaders, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return execute(requestUrl, PUT, requestHeaders, null, asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "PUT" request with "Content-Type" request header set to "application/json".
     *
     * @param requestUrl The request URL.
     * @param jsonObject The JSONObject as the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> putJSON(@NonNull String requestUrl, JSONObject jsonObject, IAsyncHttpResponseHandler asyncHttpResponseHandler) {
        return putJSON(requestUrl, null, jsonObject, asyncHttpResponseHandler);
    }

    @Override
    public Future<?> putJSON(@NonNull String requestUrl, JSONObject jsonObject, IAsyncHttpResponseHandler asyncHttpResponseHandler, boolean ignoreSSLCertificate) {
        return putJSON(requestUrl, null, jsonObject, asyncHttpResponseHandler, ignoreSSLCertificate);
    }

    /**
     * Executes an asynchronous "PUT" request with "Content-Type" request header set to "application/json".
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param jsonObject The JSONObject as the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> putJSON(@NonNull String requestUrl, Map<String, String> requestHeaders, JSONObject jsonObject, IAsyncHttpResponseHandler asyncHttpResponseHandler) {

        Map<String, String> updatedRequestHeaders = (requestHeaders != null) ? (new HashMap<String, String>(requestHeaders)) : (new HashMap<String, String>());

        updatedRequestHeaders.put("Content-Type", "application/json");

        return execute(requestUrl, PUT, updatedRequestHeaders, encodeRequestBody(jsonObject), asyncHttpResponseHandler);
    }

    /**
     * Executes an asynchronous "PUT" request with "Content-Type" request header set to "application/json".
     *
     * @param requestUrl The request URL.
     * @param requestHeaders The request headers.
     * @param jsonObject The JSONObject as the body of the request.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @param ignoreSSLCertificate If set to true, certificate validation is ignored, otherwise certificate is validated
     * @return The Future for the request execution.
     */
    @Override
    public Future<?> putJSON(@NonNull String requestUrl, Map<String, String> requestHeaders, JSONObject jsonObject, IAsyncHttpResponseHandler asyncHttpResponseHandler, boolean ignoreSSLCertificate) {

        Map<String, String> updatedRequestHeaders = (requestHeaders != null) ? (new HashMap<String, String>(requestHeaders)) : (new HashMap<String, String>());

        updatedRequestHeaders.put("Content-Type", "application/json");

        return execute(requestUrl, PUT, updatedRequestHeaders, encodeRequestBody(jsonObject), asyncHttpResponseHandler, 0, DEFAULT_CONNECTION_TIMEOUT, ignoreSSLCertificate);
    }

    /*
     * Common code for executing an asynchronous HTTP request.
     *
     * @param requestUrl The request URL.
     * @param requestHttpMethod The request HTTP method.
     * @param requestHeaders The request headers.
     * @param requestBody The request body.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @param readTimeout The read timeout in milliseconds.
     * @param connTimeout The connection timeout in milliseconds.
     * @return The Future for the request execution.
     */
    @NonNull
    Future<?> execute(@NonNull final String requestUrl, @NonNull final String requestHttpMethod, final Map<String, String> requestHeaders, final String requestBody, final IAsyncHttpResponseHandler asyncHttpResponseHandler, final int readTimeout, final int connTimeout) {
        return execute(requestUrl, requestHttpMethod, requestHeaders, requestBody, asyncHttpResponseHandler, readTimeout, connTimeout, false);
    }

    /*
     * Common code for executing an asynchronous HTTP request.
     *
     * @param requestUrl The request URL.
     * @param requestHttpMethod The request HTTP method.
     * @param requestHeaders The request headers.
     * @param requestBody The request body.
     * @param asyncHttpResponseHandler The asynchronous HTTP response handler.
     * @param readTimeout The read timeout in milliseconds.
     * @param connTimeout The connection timeout in milliseconds.
     * @param ignoreSSLCertificate If set to true, certificate validation is ignored, otherwise certificate is validated
     * @return The Future for the request execution.
     */
    @NonNull
    Future<?> execute(@NonNull final String requestUrl, @NonNull final String requestHttpMethod, final Map<String, String> requestHeaders, final String requestBody, final IAsyncHttpResponseHandler asyncHttpResponseHandler, final int readTimeout, final int connTimeout, final boolean ignoreSSLCertificate) {

        return AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;

                Header[] headers = null;
                byte[] body = null;
                Throwable throwable = null;
                int statusCode = -1;
                int length = -1;

                try {

                    URL url = new URL(requestUrl);
                    httpURLConnection = (HttpURLConnection) url.openConnection();

                    // ignore certificate validation if "ignoreSSLCertificate" set
                    Boolean isHTTPS = false;
                    String protocol = url.getProtocol();
                    if (protocol!=null) {
                        isHTTPS = protocol.equalsIgnoreCase("https");
                    }
                    if (isHTTPS && ignoreSSLCertificate) {
                        AsyncSSLManager.ignoreSSLCertificate(httpURLConnection);
                    }

                    // configure & execute the HTTP request ...

                    httpURLConnection.setConnectTimeout(connTimeout);
                    httpURLConnection.setReadTimeout(readTimeout);

                    setRequestMethod(httpURLConnection, requestHttpMethod);
                    setRequestHeaders(httpURLConnection, requestHeaders);
                    setRequestBody(httpURLConnection, requestBody);

                    statusCode = httpURLConnection.getResponseCode();
                    headers = getResponseHeaders(httpURLConnection);
                    length = httpURLConnection.getContentLength();

                    InputStream inputStream = getResponseBodyStream(httpURLConnection);

                    // get any response data...

                    if (asyncHttpResponseHandler != null) {
                        body = asyncHttpResponseHandler.processResponseBody(inputStream, length);
                    }
                } catch (Exception e) {
                    throwable = e;
                } finally {
                    closeResponseBodyStream(httpURLConnection);
                }

                logRequest(requestUrl, requestHttpMethod, requestHeaders, requestBody, statusCode, headers, length, body, throwable);

                handleResponse(statusCode, headers, body, throwable, asyncHttpResponseHandler);
            }

            /**
             * Closes the response body stream.
             *
             * @param httpURLConnection The configured HttpURLConnection.
             */
            private void closeResponseBodyStream(HttpURLConnection httpURLConnection) {
                if (httpURLConnection != null) {
                    InputStream inputStream = null;

                    try {
                        inputStream = getResponseBodyStream(httpURLConnection);
                    } catch (IOException e) {
                        Logger.w(LOG_TAG, e.getLocalizedMessage());
                    }

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Logger.w(LOG_TAG, e.getLocalizedMessage());
                        }
                    }
                }
            }
        });
    }
}
