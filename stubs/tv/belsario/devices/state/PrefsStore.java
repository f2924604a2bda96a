// Stand-in for the Belsario casting SDK's preference store (tv.belsario.devices.state), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's BelsarioContext: whether the SDK was last active and whether the
// first-time help card is shown. The values are kept in memory for the run of the app.
package tv.belsario.devices.state;

public class PrefsStore {

    private static boolean sdkActive = false;
    private static boolean firstTimeHelpCardEnabled = true;

    public static synchronized void setSdkActive(boolean active) {
        sdkActive = active;
    }

    public static synchronized boolean wasSdkActive() {
        return sdkActive;
    }

    public static synchronized void setFirstTimeHelpCardEnabled(boolean enabled) {
        firstTimeHelpCardEnabled = enabled;
    }
}
