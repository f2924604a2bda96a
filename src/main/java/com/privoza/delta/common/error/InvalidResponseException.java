/*
 * Signals a bad or missing endpoint response, carrying an integer reason from the Reason set and,
 * when known, a response code. The constructors chain so that each of them assigns reason,
 * defaulting to UNKNOWN when none is given. responseCode stays 0 unless one of the three
 * constructors that take it is used. Two static helpers build the empty-body and unhandled-code
 * cases.
 */
package com.privoza.delta.common.error;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InvalidResponseException extends Exception {
    /**
     * Protected so subclasses can read or change it. Its initializer is always overwritten,
     * because every constructor chain ends in an assignment of reason.
     */
    protected int reason = InvalidResponseException.Reason.UNKNOWN;
    private int responseCode = 0;

    /**
     * SOURCE retention makes the IntDef a lint check only. Any int compiles and is stored as
     * given, so getReason can return values outside this list.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            Reason.UNKNOWN,
            Reason.STATIC_ENDPOINT_UNREACHABLE,
            Reason.STATIC_ENDPOINT_UNREACHABLE_SURPASSED_LATENCY,
            Reason.STATIC_ENDPOINT_UNREACHABLE_INVALID_RESPONSE_CODE,
            Reason.STATIC_ENDPOINT_EMPTY_RESPONSE_BODY,
            Reason.STATIC_ENDPOINT_UNHANDLED_RESPONSE_CODE,
            Reason.EMPTY_RESPONSE_DATA
    })
    public @interface Reason{
        int UNKNOWN = 0;
        int STATIC_ENDPOINT_UNREACHABLE = 1;
        int STATIC_ENDPOINT_UNREACHABLE_SURPASSED_LATENCY = 2;
        int STATIC_ENDPOINT_UNREACHABLE_INVALID_RESPONSE_CODE = 3;
        int STATIC_ENDPOINT_EMPTY_RESPONSE_BODY = 4;
        int STATIC_ENDPOINT_UNHANDLED_RESPONSE_CODE = 5;
        int EMPTY_RESPONSE_DATA = 6;
    }

    public InvalidResponseException(@Reason int reason) {
        this.reason = reason;
    }

    public InvalidResponseException(String message, @Reason int reason) {
        super(message);
        this.reason = reason;
    }

    public InvalidResponseException(String message, Throwable cause, @Reason int reason) {
        super(message, cause);
        this.reason = reason;
    }

    /**
     * TargetApi only silences the lint warning. The four-argument Throwable constructor it calls
     * exists from API N, so callers must not use it on older devices.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public InvalidResponseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace, @Reason int reason) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.reason = reason;
    }

    public InvalidResponseException(Throwable cause, @Reason int reason) {
        super(cause);
        this.reason = reason;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public InvalidResponseException() {
        this(Reason.UNKNOWN);
    }

    public InvalidResponseException(String message) {
        this(message, Reason.UNKNOWN);
    }

    public InvalidResponseException(String message, Throwable cause) {
        this(message, cause, Reason.UNKNOWN);
    }

    public InvalidResponseException(Throwable cause) {
        this(cause, Reason.UNKNOWN);
    }

    /**
     * Passes a null message and a null cause, so getMessage() returns null for exceptions built
     * this way.
     */
    public InvalidResponseException(@Reason int reason, int responseCode) {
        this(null, null, reason);
        this.responseCode = responseCode;
    }

    public InvalidResponseException(@Reason int reason, int responseCode, String message) {
        this(message, null, reason);
        this.responseCode = responseCode;
    }


    public InvalidResponseException(@Reason int reason, int responseCode, String message, Throwable cause) {
        this(message, cause, reason);
        this.responseCode = responseCode;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public InvalidResponseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        this(message, cause, enableSuppression, writableStackTrace, Reason.UNKNOWN);
    }

    public int getReason() {
        return reason;
    }

    /**
     * For example, getEmptyResponseBodyError(200) gives reason 4
     * (STATIC_ENDPOINT_EMPTY_RESPONSE_BODY), responseCode 200 and no message.
     */
    public static InvalidResponseException getEmptyResponseBodyError(int responseCode) {
        return new InvalidResponseException(Reason.STATIC_ENDPOINT_EMPTY_RESPONSE_BODY, responseCode);
    }

    /**
     * The caller's message is kept. For example, (503, "retry") gives reason 5, responseCode 503
     * and message "retry".
     */
    public static InvalidResponseException getUnhandledResponseCodeError(int responseCode, String message) {
        return new InvalidResponseException(Reason.STATIC_ENDPOINT_UNHANDLED_RESPONSE_CODE, responseCode, message);
    }
}
