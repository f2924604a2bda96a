// Stand-in for the Belsario casting SDK's device selection state
// (tv.belsario.ui.workflow.managers.states), part of the SDK's core, which is not in the tree and
// not served: casting reaches devices and is not rebuilt here. Written from the tree's
// AndroidHomeFlows: the device a workflow is to select and the card shown for it. The SDK's UI is
// not rebuilt here, so no card is shown.
package tv.belsario.ui.workflow.managers.states;

import tv.belsario.devices.info.model.DeviceInfo;

public class AutoDeviceSelectionState {

    public enum FragmentType {
        SpecificDeviceInstance
    }

    private DeviceInfo selectedDevice;

    public void showFragment(FragmentType fragmentType, boolean animate) {
        // no UI to show
    }

    public void setSelectedDevice(DeviceInfo device) {
        selectedDevice = device;
    }
}
