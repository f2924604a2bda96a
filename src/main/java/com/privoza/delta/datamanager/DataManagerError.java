/*
 * A checked error for data-manager failures; it extends Throwable directly, so a catch of
 * Exception will not catch it.
 */
package com.privoza.delta.datamanager;

public class DataManagerError
    extends Throwable {
    public DataManagerError() {
        super();
    }

    public DataManagerError(final String message) {
        super(message);
    }

    public DataManagerError(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * With writableStackTrace false, no stack trace is recorded; with enableSuppression false,
     * suppressed throwables are dropped.
     */
    public DataManagerError(
        final String message, final Throwable cause, final boolean enableSuppression,
        final boolean writableStackTrace
    ) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public DataManagerError(final Throwable cause) {
        super(cause);
    }
}
