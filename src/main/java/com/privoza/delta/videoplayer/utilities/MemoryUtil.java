/*
 * Reads the system memory snapshot from ActivityManager, filling a fresh MemoryInfo on each call.
 */
package com.privoza.delta.videoplayer.utilities;

import android.app.ActivityManager;

public class MemoryUtil {

    public static long getTotalRam(ActivityManager activityManager) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // 0x100000 is 1,048,576 bytes, so the integer division floors to whole mebibytes.
        long totalMegs = mi.totalMem / 0x100000L;
        return totalMegs;
    }

    public static boolean isMemoryLow(ActivityManager activityManager) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi.lowMemory;
    }
}
