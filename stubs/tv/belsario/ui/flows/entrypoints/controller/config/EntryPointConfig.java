// Stand-in for the Belsario casting SDK's entry point config
// (tv.belsario.ui.flows.entrypoints.controller.config), part of the SDK's core, which is not in the
// tree and not served: casting reaches devices and is not rebuilt here. Written from the tree's
// BelsarioContext, which asks it for a smart play's target role. No cast device is ever found here,
// so the target is always this device (the phone).
package tv.belsario.ui.flows.entrypoints.controller.config;

import tv.belsario.api.SmartPlayOptions;
import tv.belsario.devices.local.info.DeviceInfo;

public class EntryPointConfig {

    public void configure(SmartPlayOptions smartPlayOptions) {
        // no cast device to target
    }

    public int getTargetRole() {
        return DeviceInfo.getLocalRole();
    }
}
