package com.privoza.delta.environmentlib;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Helper class to get device information.
 * This has to be preinitialized with a context (only the applicationContext is stored, not the activity).
 */
public class DeviceCapabilitiesHelper {
    /**
     * Stays null until setApplicationContext runs; every query below would then throw a
     * NullPointerException.
     */
    static Context applicationContext;

    /**
     * Static function to save application context
     *
     * @param context any context; its application context is stored
     */
    public static void setApplicationContext(Context context) {
        // Storing the application context avoids holding an activity alive after it is destroyed.
        applicationContext = context.getApplicationContext();
    }

    /**
     * Get the device total ram
     *
     * @return total memory in MiB
     */
    public static long getTotalRam() {

        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;

        // Bytes to MiB with integer division, rounding down: 3,221,225,472 bytes gives 3072.
        return totalMemory / (1024L * 1024L);
    }

    /**
     * Is memory running low
     *
     * @return whether the system considers memory to be low
     */
    public static boolean isMemoryLow() {

        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // A snapshot taken at call time, not a live value.
        return memoryInfo.lowMemory;
    }

    // A device with about 1.1 GB of total memory or less counts as low-memory
    public static boolean isLowMemDevice() {
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // A decimal byte count, about 1049 MiB; a device reporting exactly 1,100,000,000 bytes
        // counts as low-memory.
        return memoryInfo.totalMem <= 1100000000;
    }
}
