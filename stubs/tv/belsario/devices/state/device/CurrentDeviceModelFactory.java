// Stand-in for the Belsario casting SDK's current device model (tv.belsario.devices.state.device),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's BelsarioContext, which asks it whether a reconnection
// to a cast device is in progress. No cast device is ever found here, so none ever is.
package tv.belsario.devices.state.device;

public class CurrentDeviceModelFactory {

    private static CurrentDeviceModelFactory instance;

    public boolean isReconnecting = false;

    private CurrentDeviceModelFactory() {
    }

    public static synchronized CurrentDeviceModelFactory getInstance() {
        if (instance == null) {
            instance = new CurrentDeviceModelFactory();
        }
        return instance;
    }
}
