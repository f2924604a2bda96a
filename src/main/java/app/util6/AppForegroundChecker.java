/*
 * Reports whether the current process sits outside the foreground importance level.
 */
package app.util6;

import android.app.ActivityManager;

public abstract class AppForegroundChecker {
    // 100 is the foreground importance level.
    public static final boolean isNotInForeground() {
        // getMyMemoryState fills this fresh struct with the calling process's own state.
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        return runningAppProcessInfo.importance != 100;
    }
}
