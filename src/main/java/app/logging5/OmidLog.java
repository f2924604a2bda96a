/*
 * Logs an error under the OMIDLIB tag only when an exception is given, and drops every debug
 * message.
 */
package app.logging5;

import android.util.Log;

public abstract class OmidLog {
    public static void error(String str, Exception exc) {
        if (exc != null) {
            Log.e("OMIDLIB", str, exc);
        }
    }

    public static void debug(String str) {
    }
}
