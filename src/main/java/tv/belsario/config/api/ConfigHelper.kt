/*
 * Decides from the stored screen device config whether the target app for a screen type is a
 * receiver with applets.
 */
package tv.belsario.config.api

import tv.belsario.utils.Logger

class ConfigHelper {

    companion object {

        fun isTargetAppReceiverWithApplets(screenType: String): Boolean {
            try {
                var result = false
                val screenDeviceConfig = ConfigManager.getInstance().getScreenDeviceConfig(screenType)
                if (screenDeviceConfig != null) {
                    // True if the app id equals the fixed id or the type is RECEIVER_WITH_APPLETS.
                    // Without config for the screen type, the result is false.
                    result = screenDeviceConfig.mTargetAppId.equals("vzb0000000")
                            || screenDeviceConfig.mTargetAppType.equals(TargetAppType.RECEIVER_WITH_APPLETS)
                }

                return result
            } catch (e: ConfigDBException) {
                // An unfetched config gives false instead of an exception.
                Logger.e("ConfigHelper", "Config not fetched yet? $e")
                return false
            }
        }
    }
}
