package tv.belsario.metrics.internal;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class MetricsTransport {

  private static final String LOG_TAG = "MetricsTransport";

  // Encodes the event data into the request URL
  private String encodeData(@NonNull MetricsEvent event, @NonNull MetricsProperties payload, @NonNull String baseUrl) {

    String finalURL;

    // Create event data
    JSONObject eventData = new JSONObject();

    try {
      eventData.put("event", event);
      eventData.put("properties", payload.getProperties());
    } catch (JSONException e) {
      Logger.e(LOG_TAG, "Error creating metrics json data", e);
      // Returning null makes encodeAndTransmitData skip the request.
      return null;
    }

    String eventDataString = eventData.toString();

    Logger.d(LOG_TAG, "Before encoding = " + eventDataString + ",\t Sending to the url: = " + baseUrl);


    // Concat the base64 encoded event data with the base url
    String encoded = Base64.encodeToString(eventDataString.getBytes(), Base64.NO_WRAP);
    // NO_WRAP keeps the Base64 output on one line, since line breaks would corrupt the query
    // string; the output is then URL-encoded, so '+', '/' and '=' are escaped in the query.
    finalURL = String.format("%s?data=%s", baseUrl, Uri.encode(encoded));

    Logger.v(LOG_TAG, "EncodedURL = " + finalURL);

    return finalURL;
  }


  private void transmit(@NonNull String finalURL, final ICommandCallback<Boolean> responseCallback) {
    Logger.d(LOG_TAG, "HTTP GET " + finalURL);

    AsyncHttp.getInstance().get(finalURL, new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int responseCode, Header[] headers, byte[] responseBody) {
        // The callback is optional; with null, the response is discarded.
        if (responseCallback != null) {
          responseCallback.onSuccess(true);
        }
      }

      @Override
      public void onFailure(int responseCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (responseCallback != null) {
          responseCallback.onFailure(BelsarioError.newError("Error transmitting metrics event"));
        }
      }

    });
  }

  /**
   * Public method to kick off the request
   */
  public void encodeAndTransmitData(@NonNull MetricsEvent event, @NonNull MetricsProperties payload, @NonNull String baseUrl, ICommandCallback<Boolean> responseCallback) {
    String finalURL = encodeData(event, payload, baseUrl);
    // An empty or null URL from encodeData means the event is silently not sent.
    if (!TextUtils.isEmpty(finalURL)) {
      transmit(finalURL, responseCallback);
    }
  }
}
