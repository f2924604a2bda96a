package startup;

import android.content.Context;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Start-up work of the SDK in a process that starts it (CommonUtil.initialize): the logger and the
 * SDK's DI graph.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CnCLogger.Log.initialise(app);
        CommonUtil.initializeSDK(app);
    }
}
