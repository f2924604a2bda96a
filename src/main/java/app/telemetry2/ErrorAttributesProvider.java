/*
 * Builds an attribute map from an OkHttp request, its response and a throwable.
 */
package app.telemetry2;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public interface ErrorAttributesProvider {
    Map extractAttributes(Request request, Response response, Throwable throwable);
}
