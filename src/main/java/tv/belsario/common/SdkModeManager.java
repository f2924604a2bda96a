/*
 * Creates one shared instance the first time getInstance is called and returns it after that. Its
 * public flag starts out false.
 */
package tv.belsario.common;

/**
 * Manages the SDK mode flag.
 */
public class SdkModeManager {

    private static SdkModeManager INSTANCE;

    public boolean sdkModeEnabled = false;

    public static SdkModeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SdkModeManager();
        }
        return INSTANCE;
    }

}
