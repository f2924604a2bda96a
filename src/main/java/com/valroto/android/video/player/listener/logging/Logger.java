package com.valroto.android.video.player.listener.logging;

import com.valroto.android.video.player.DebugLogger;

/**
 * Sends one playback log entry, with the debug log that goes with it when there is one.
 */
public interface Logger {

    void logEvent(LoggingUtils loggingUtils, DebugLogger debugLogger);
}
