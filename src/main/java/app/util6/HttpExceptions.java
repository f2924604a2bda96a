/*
 * Turns an HTTP error item into a Retrofit HttpException that carries its status code, with the
 * exception message as a plain-text body.
 */
package app.util6;

import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class HttpExceptions {
    public static final HttpException toHttpException(VelsaVioErrorItem.HttpErrorItem httpErrorItem) {
        return buildHttpException(httpErrorItem);
    }

    private static final HttpException buildHttpException(VelsaVioErrorItem.HttpErrorItem httpErrorItem) {
        int code = httpErrorItem.getErrorItem().getHttpStatusCode().getCode();
        ResponseBody.Companion companion = ResponseBody.Companion;
        String message = httpErrorItem.getException().getMessage();
        // A null message becomes an empty body; Retrofit's Response.error rejects status codes
        // below 400 with an IllegalArgumentException.
        return new HttpException(Response.error(code, companion.create(message == null ? "" : message, MediaType.Companion.parse("text/plain"))));
    }
}
