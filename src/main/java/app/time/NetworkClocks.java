/*
 * Exposes Android's network-time clock as a java.time Clock through a static call.
 */
package app.time;

import android.os.SystemClock;

public abstract class NetworkClocks {

    public static java.time.Clock networkClock() {
        return SystemClock.currentNetworkTimeClock();
    }
}
