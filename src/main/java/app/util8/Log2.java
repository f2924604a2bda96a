/*
 * Writes to the Android log and splits every message into pieces of at most 4000 characters, cut
 * at a line break where one exists. The static debugFlags bitmask is set through setDebugFlags and
 * gates only log() and logSdkEvent. error, warn and logErrorWithThrowable always write.
 * describeDebugFlags turns the current mask back into readable names.
 */
package app.util8;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vast2.LogTag;

import java.util.ArrayList;
import java.util.List;

public abstract class Log2 {
    // Debug output is enabled per category through setDebugFlags.

    private static int debugFlags;

    public static void log(final int flagsToLog, final String tag, final String message) {
        // Logs only when the caller's bits overlap the enabled ones. For example, flags 0x20
        // against debugFlags 0x21 logs, while debugFlags 0 never logs.
        if ((flagsToLog & debugFlags) > 0) {
            logChunked(message, s -> writeDebug(tag, s));
        }
    }

    public static void error(final String tag, final String message) {
        logChunked(message, s -> writeError(tag, s));
    }

    public static void logErrorWithThrowable(final String tag, final String message, final Throwable t) {
        // The stack-trace text goes into the chunked message, and t is also handed to Log.e with
        // every chunk.
        logWithStackTrace(message, t, s -> writeErrorWithThrowable(tag, t, s));
    }

    private static void writeDebug(@NonNull final String tag, @NonNull final String message) {
        Log.d(tag, message);
    }

    private static void writeError(@NonNull final String tag, @NonNull final String message) {
        Log.e(tag, message);
    }

    private static void writeErrorWithThrowable(@NonNull final String tag, @NonNull final Throwable t, @NonNull final String message) {
        Log.e(tag, message, t);
    }

    private static void writeWarning(@NonNull final String tag, @NonNull final String message) {
        Log.w(tag, message);
    }

    private static void logWithStackTrace(String message, Throwable t, @NonNull final LogSink logger) {
        // Without a throwable this is plain chunked logging. With a throwable and a null message,
        // only the stack trace is logged.
        if (t == null) {
            logChunked(message, logger);
            return;
        }
        String toLog = message == null
            ? Log.getStackTraceString(t)
            : message + "\n" + Log.getStackTraceString(t);
        logChunked(toLog, logger);
    }

    // Logs the message in chunks of at most 4000 characters, split at line breaks where possible.
    private static void logChunked(@Nullable String message, @NonNull LogSink output) {
        // A null message logs the literal "null" once instead of failing on length().
        if (message == null) {
            output.log("null");
            return;
        }
        int start = 0;
        int end;
        while (true) {
            // Example: a 5000-character message with its last line break in the first window at
            // index 3500. The first chunk ends at 3501. The second starts there, its window
            // reaches past 5000, so it is clamped to 5000 and the loop stops. An empty message
            // logs one empty chunk.
            end = start + 4000;
            if (end > message.length()) {
                end = message.length();
            } else {
                int lastLine = message.substring(start, end).lastIndexOf('\n');
                if (lastLine != -1) {
                    // Adding 1 keeps the line break in the current chunk. The end therefore always
                    // moves past start, so the loop always advances.
                    end = lastLine + start + 1;
                }
            }
            output.log(message.substring(start, end));
            if (end >= message.length()) {
                break;
            }
            start = end;
        }
    }

    public static String describeDebugFlags() {
        // Integer.MAX_VALUE is reported as DEBUG_ALL, not as a list of bits.
        if (debugFlags == Integer.MAX_VALUE) {
            return "DEBUG_ALL";
        } else {
            List<String> flags = new ArrayList<>();
            if ((debugFlags & 1) > 0) {
                flags.add("DEBUG_PLAYBACK");
            }
            if ((debugFlags & 2) > 0) {
                flags.add("DEBUG_LIFECYCLE");
            }
            if ((debugFlags & 4) > 0) {
                flags.add("DEBUG_POLLING");
            }
            if ((debugFlags & 0x08) > 0) {
                flags.add("DEBUG_REPORTS");
            }
            if ((debugFlags & 0x10) > 0) {
                flags.add("DEBUG_STATE_MACHINE");
            }
            if ((debugFlags & 0x20) > 0) {
                flags.add("DEBUG_HTTP_REQUESTS");
            }
            if ((debugFlags & 0x40) > 0) {
                flags.add("DEBUG_PARSING");
            }
            if ((debugFlags & 0x80) > 0) {
                flags.add("DEBUG_VALIDATION");
            }
            // Only the eight low bits have names, and higher bits are ignored. A mask of 0 gives
            // an empty string, and a mask of 0x21 gives "DEBUG_PLAYBACK|DEBUG_HTTP_REQUESTS".
            return String.join("|", flags);
        }
    }

    public static void setDebugFlags(int debugFlags) {
        Log2.debugFlags = debugFlags;
    }

    public static void logSdkEvent(String text) {
        // Uses bit 128, the one describeDebugFlags names DEBUG_VALIDATION, so these events appear
        // only when that bit is enabled.
        log(
                128,
                LogTag.getTagAt(2),
                "[" + System.currentTimeMillis() + "][YoSDK:" + text + "]"
        );
    }

    public static void warn(String tag, String message) {
        logChunked(message, s -> writeWarning(tag, s));
    }

    /**
     * Receives each chunk in turn.
     */
    private interface LogSink {
        void log(@Nullable String message);
    }
}
