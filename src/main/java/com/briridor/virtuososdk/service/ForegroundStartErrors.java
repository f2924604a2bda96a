/*
 * Returns the exception's message for the launcher's log line when a foreground start is refused.
 */
package com.briridor.virtuososdk.service;

import android.app.ForegroundServiceStartNotAllowedException;

public abstract class ForegroundStartErrors {

    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException ex) {
        return ex.getMessage();
    }
}
