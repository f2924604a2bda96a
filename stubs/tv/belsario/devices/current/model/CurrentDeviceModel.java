// Stand-in for the Belsario casting SDK's current device model (tv.belsario.devices.current.model),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's callers: the cast device that is selected and whether
// it is connected. No cast device is ever found here, so none is selected and none is connected.
package tv.belsario.devices.current.model;

import tv.belsario.devices.info.model.DeviceInfo;

public class CurrentDeviceModel {

    public enum ConnectionState {
        DISCONNECTED
    }

    public DeviceInfo getCurrentDevice() {
        return null;
    }

    public boolean isConnected() {
        return false;
    }

    public void setConnectionState(ConnectionState state, DeviceInfo device) {
        // no cast device to connect or disconnect
    }
}
