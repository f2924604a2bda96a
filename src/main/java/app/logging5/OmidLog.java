/*
 * Logs errors only when an exception is given, under OMIDLIB; debug discards messages.
 */
package app.logging5;

import android.util.Log;

public abstract class OmidLog {
    public static void error(String message, Exception exc) {
        if (exc != null) {
            Log.e("OMIDLIB", message, exc);
        }
    }

    public static void debug(String message) {
    }
}
