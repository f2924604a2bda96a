package com.briridor.virtuososdk.monitor;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Watches the local wifi link for the downloader: it counts unresolvable hosts (a sign of a
 * broken local network), and on a long-term network availability issue the downloader asks it to
 * reset the wifi connection.
 */
public final class LocalWifiMonitor {

    private static final AtomicInteger unknownHosts = new AtomicInteger();

    private LocalWifiMonitor() {
    }

    /**
     * A download failed with an unknown host.
     */
    public static void recordUnknownHost() {
        int count = unknownHosts.incrementAndGet();
        CnCLogger.Log.w("unknown host recorded (" + count + " since the last wifi reset)");
    }

    /**
     * Clears the count and asks the wifi to reconnect, if wifi is on and the app may change it.
     */
    @SuppressWarnings("deprecation")
    public static void reset() {
        unknownHosts.set(0);
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) {
            return;
        }
        try {
            wifi.reconnect();
        } catch (SecurityException e) {
            CnCLogger.Log.w("wifi reset not permitted: " + e.getMessage());
        }
    }
}
