package com.briridor.virtuososdk.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Runtime memory monitor.
 *
 */
public final class MemoryMonitor {
    
    /**
     * Indicates the large memory class of this device.
     */
    private int totalProcessIndicatorMb = 0;

    /** The available memory reported by the system in kilobytes. */
    private long processFreeKb = 0;

    /** The total memory reported by the system in kilobytes, or -1 before API 16. */
    private long processTotal = 0;
        
    /**
     * Totals are read once here; getProcessTotal and getProcessFreeKb stay at these values until
     * updateTotals is called again.
     */
    public MemoryMonitor(Context context) {
        Runtime.getRuntime();
        updateTotals(context);
    }
    
    /**
     * @return the processFreeKb
     */
    public long getProcessFreeKb() {
        return processFreeKb;
    }

    /**
     * @return the processTotal
     */
    public long getProcessTotal() {
        return processTotal;
    }

    /**
     * @return total used memory in kilobytes
     */
    public long getProcessUsedKb() {
        // Uses the cached system figures, e.g. 2,000,000 KB total minus 500,000 KB free gives
        // 1,500,000 KB used.
        return getProcessTotal() - getProcessFreeKb();
    }

    /**
     * @return the runtimeCurrentAvailableKb
     */
    public long getRuntimeCurrentAvailableKb() {
        final Runtime rt = Runtime.getRuntime();
        long max = rt.maxMemory();
        // maxMemory returns Long.MAX_VALUE when the VM sets no limit, so the current heap size is
        // used instead to keep the result a real figure.
        if(max == Long.MAX_VALUE)
            max = rt.totalMemory();
        return max / 1024;
    }
    
    /**
     * @return the runtimeFreeKb
     */
    public long getRuntimeFreeKb() {
        return Runtime.getRuntime().freeMemory()/1024;
    }

    /**
     * @return the runtimeMaxKb
     */
    public long getRuntimeMaxAvailableKb() {
        long l = Runtime.getRuntime().maxMemory()/1024;
        return l;
    }

    /**
     * @return the runtimeAvailableKb
     */
    public long getRuntimeTotalAvailableKb() {
        return Runtime.getRuntime().totalMemory()/1024;
    }

    /**
     * @return runtime total used memory available
     */
    public long getRuntimeUsedKb() {
        // Heap currently in use: bytes reserved by the VM minus its unused part, both read live at
        // call time.
        return getRuntimeTotalAvailableKb() - getRuntimeFreeKb();
    }
    
    /**
     * Indicates the large memory class of this device.
     * @return the total process memory indicator in Mb.
     */
    public int getTotalProcessIndicatorMb() {
        return totalProcessIndicatorMb;
    }

    /**
     * Reads the runtime values live but the process values from the last updateTotals call.
     */
    @Override
    public String toString() {
        final StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("{ \"runtimeFreeKb\": ");
        strBuilder.append(getRuntimeFreeKb());
        strBuilder.append(", \"runtimeAvailableKb\": ");
        strBuilder.append(getRuntimeTotalAvailableKb());
        strBuilder.append(", \"runtimeMaxKb\": ");
        strBuilder.append(getRuntimeMaxAvailableKb());
        strBuilder.append(", \"totalMem\": ");
        strBuilder.append(getProcessTotal());
        strBuilder.append(", \"freeMem\": ");
        strBuilder.append(getProcessFreeKb());
        strBuilder.append(", \"used\": ");
        strBuilder.append(getProcessUsedKb());
        strBuilder.append(", \"process maxMb\": ");
        strBuilder.append(getTotalProcessIndicatorMb());
        strBuilder.append(", }");
        return strBuilder.toString();
    }
    
    /**
     * Refreshes the cached system memory figures and the large memory class. On any failure the
     * previous values (0 before the first success) are kept and the error is only logged.
     */
    public void updateTotals(Context context) {
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            totalProcessIndicatorMb = activityManager.getLargeMemoryClass();

            // totalMem only exists from API 16, so older devices report -1 instead; callers must
            // treat a negative total as unknown, and getProcessUsedKb is then meaningless.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                 processTotal = -1;
            } else {
                 processTotal = mi.totalMem/1024;
            }
            processFreeKb = mi.availMem / 1024L;

        } catch (Exception e2) {
            CnCLogger Log = CnCLogger.Log;
            if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                Log.d("This exception [%s] was gracefully handled and is being logged for " +
                        "tracking purposes.", e2.getClass().getCanonicalName());
            }
        }
    }
}
