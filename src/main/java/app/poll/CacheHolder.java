/*
 * Holds one shared PeriodicPoller.FixedDelay of 15 minutes, 900000 ms, created at class
 * initialization.
 */
package app.poll;

import java.util.concurrent.TimeUnit;

public abstract class CacheHolder {
    private static final PeriodicPoller.FixedDelay cache = new PeriodicPoller.FixedDelay(TimeUnit.MINUTES.toMillis(15));

    public static final PeriodicPoller.FixedDelay getCache() {
        return cache;
    }
}
