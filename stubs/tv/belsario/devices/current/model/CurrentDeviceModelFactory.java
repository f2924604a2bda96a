// Stand-in for the Belsario casting SDK's current device model factory
// (tv.belsario.devices.current.model), part of the SDK's core, which is not in the tree and not
// served: casting reaches devices and is not rebuilt here. Written from the tree's callers: it
// gives the one current device model.
package tv.belsario.devices.current.model;

public class CurrentDeviceModelFactory {

    private static CurrentDeviceModel instance;

    public static synchronized CurrentDeviceModel getInstance() {
        if (instance == null) {
            instance = new CurrentDeviceModel();
        }
        return instance;
    }
}
