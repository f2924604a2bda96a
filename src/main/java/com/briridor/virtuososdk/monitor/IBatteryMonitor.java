package com.briridor.virtuososdk.monitor;

/**
 * Reports the device's battery state.
 */
public interface IBatteryMonitor {
    /**
     * @return the battery charge in percent, or -1 if it cannot be read
     */
    int getLevel();

    /**
     * @return true while the device is charging or full
     */
    boolean isCharging();
}
