/*
 * Contract for deciding whether a failed load is retried and how long to wait first.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy;

import java.io.IOException;

public interface LoadErrorRetryStrategy {
    long getRetryDelay(int dataType, long loadDurationMs, IOException exception, int errorCount);

    boolean shouldRetry(IOException exception);
}
