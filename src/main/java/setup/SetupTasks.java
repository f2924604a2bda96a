package setup;

import android.content.Context;

import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Setup the SDK needs after start-up (CommonUtil.initialize): WorkManager, so the SDK's workers can
 * be queued from this process.
 */
public final class SetupTasks {

    private SetupTasks() {
    }

    public static void run(Context context) {
        CommonUtil.initializeWorkManager(context);
    }
}
