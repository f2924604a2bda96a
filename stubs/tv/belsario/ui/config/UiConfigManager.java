// Stand-in for the Belsario casting SDK's UI config manager (tv.belsario.ui.config), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's callers. The SDK's config is never fetched here, so the UI config
// stays at its default: the UI workflow is off.
package tv.belsario.ui.config;

public class UiConfigManager {

    private static UiConfigManager instance;

    private UiConfigManager() {
    }

    public static synchronized UiConfigManager getInstance() {
        if (instance == null) {
            instance = new UiConfigManager();
        }
        return instance;
    }

    public boolean isUIWorkflowEnabled() {
        return false;
    }

    // no config: no mini controller type is set, so live streams take the regular play/pause
    public String getMiniControllerType() {
        return null;
    }

    public boolean isPlayPauseLocked() {
        return false;
    }

    // no config: no title text for the guided install's device list
    public String getAllDevicesTitle() {
        return null;
    }
}
