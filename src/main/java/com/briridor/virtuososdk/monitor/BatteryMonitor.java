package com.briridor.virtuososdk.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery state from the system's sticky battery broadcast.
 */
public class BatteryMonitor implements IBatteryMonitor {

    /**
     * Observer of battery level changes.
     */
    public interface IBatteryObserver {
        /**
         * @param level the battery charge in percent, or -1 when it is unknown
         */
        void onBatteryLevelChanged(int level);

        /** The device was connected to power. */
        void onPowerConnected();

        /** The device was disconnected from power. */
        void onPowerDisconnected();
    }

    private final Context context;

    public BatteryMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private Intent batteryStatus() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int getLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return (int) (level * 100L / scale);
    }

    @Override
    public boolean isCharging() {
        Intent status = batteryStatus();
        if (status == null) {
            return false;
        }
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
    }
}
