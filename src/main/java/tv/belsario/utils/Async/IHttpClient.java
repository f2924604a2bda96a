/*
 * Declares a contract for sending requests to a URL string, where every method returns a Future<?>
 * and takes an IAsyncHttpResponseHandler for the outcome. Methods come in overload families that
 * differ in whether a header map is passed and in the body they carry: a string map, a JSONObject
 * or an XML string. Each family keeps one argument order: URL, then headers, then body, then
 * handler.
 */
package tv.belsario.utils.Async;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public interface IHttpClient {

    Future<?> get(@NonNull final String sURL, final Map<String, String> sHeaders, final IAsyncHttpResponseHandler responseHandler);

    /**
     * The trailing boolean is exposed only by this overload, so the other get forms leave the
     * choice to the implementation.
     */
    Future<?> get(@NonNull final String sURL, final Map<String, String> sHeaders, final IAsyncHttpResponseHandler responseHandler, boolean binaryResponse);

    Future<?> get(@NonNull final String sURL,  final IAsyncHttpResponseHandler responseHandler);

    Future<?> getFast(@NonNull final String sURL, final Map<String,String> sHeaders, final IAsyncHttpResponseHandler responseHandler);

    Future<?> getFast(@NonNull final String sURL, final IAsyncHttpResponseHandler responseHandler);

    Future<?> delete(@NonNull final String sURL, final Map<String, String> sHeaders, final IAsyncHttpResponseHandler responseHandler);

    Future<?> delete(@NonNull final String sURL, final IAsyncHttpResponseHandler responseHandler);

    Future<?> put(@NonNull final String sURL, final Map<String,String> sHeaders, final IAsyncHttpResponseHandler responseHandler);

    Future<?> put(@NonNull final String sURL, final IAsyncHttpResponseHandler responseHandler);

    /**
     * post and postText take identical parameter lists, so the contract alone does not tell them
     * apart.
     */
    Future<?> post(@NonNull final String sURL, final Map<String, String> sHeaders, final Map<String, String> sPayload, final IAsyncHttpResponseHandler responseHandler);

    Future<?> post(@NonNull final String sURL, final Map<String, String> sPayload, final IAsyncHttpResponseHandler responseHandler);

    Future<?> postText(@NonNull final String sURL, final Map<String, String> sHeaders, final Map<String, String> sPayload, final IAsyncHttpResponseHandler responseHandler);

    Future<?> postText(@NonNull final String sURL, final Map<String, String> sPayload, final IAsyncHttpResponseHandler responseHandler);

    Future<?> putJSON(@NonNull String sURL, Map<String,String> sHeaders, JSONObject jsonObject, final IAsyncHttpResponseHandler responseHandler);

    Future<?> putJSON(@NonNull String sURL, JSONObject jsonObject, final IAsyncHttpResponseHandler responseHandler);

    /**
     * The async flag sits beside a Future return, so callers get the same return type whether or
     * not the flag is set.
     */
    Future<?> putJSON(@NonNull String sURL, Map<String,String> sHeaders, JSONObject jsonObject, final IAsyncHttpResponseHandler responseHandler, boolean async);

    Future<?> putJSON(@NonNull String sURL, JSONObject jsonObject, final IAsyncHttpResponseHandler responseHandler, boolean async);

    Future<?> postXML(@NonNull String sURL, String sXML, IAsyncHttpResponseHandler responseHandler);

    Future<?> postXML(@NonNull String sURL, Map<String, String> sHeaders, String sXML, IAsyncHttpResponseHandler responseHandler);

    /**
     * The URL parameter is named requestURL here rather than sURL, but it holds the same argument
     * position.
     */
    Future<?> postJSON(@NonNull String requestURL, JSONObject jsonObject, IAsyncHttpResponseHandler responseHandler);
    Future<?> postJSON(@NonNull String requestURL, Map<String, String> sHeaders, JSONObject jsonObject, IAsyncHttpResponseHandler responseHandler);
}
