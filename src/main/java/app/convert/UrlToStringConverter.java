/*
 * Converts an OkHttp HttpUrl to its string form through toString; the LogTag does not affect the
 * result.
 */
package app.convert;

import okhttp3.HttpUrl;

import v5.LogTag;

public final class UrlToStringConverter implements Converter2 {

    /**
     * The cast comes first, so any argument that is not an HttpUrl throws ClassCastException.
     */
    @Override
    public Object convert(Object object, LogTag info) {
        return urlToString((HttpUrl) object, info);
    }

    public String urlToString(HttpUrl object, LogTag info) {
        return object.toString();
    }
}
