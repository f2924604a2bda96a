package tv.belsario.config.controller;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import tv.belsario.api.BelsarioContext;
import tv.belsario.config.api.ConfigManager;

/**
 * Who this device is in a casting session: a remote (the phone that sends) or a receiver (the
 * screen). BelsarioContext refuses to start on a television, so any other device is a remote.
 */
public class IDUtils {

    private IDUtils() {
    }

    public static boolean isTypeRemote() {
        Context context = BelsarioContext.getInstance().getContext();
        if (context != null) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                return false;
            }
        }
        return true;
    }

    // This device's id, as the config service registered it.
    public static String getMyDeviceID() {
        return ConfigManager.getInstance().getDeviceID();
    }

    // The sender's platform, as the sender's metrics report it.
    public static String getMySenderType() {
        return "Android";
    }
}
