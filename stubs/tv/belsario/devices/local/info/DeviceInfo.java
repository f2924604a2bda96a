// Stand-in for the Belsario casting SDK's local device info (tv.belsario.devices.local.info), part
// of the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's BelsarioContext, which compares a smart play's target role
// with the role of this device: this device is a phone.
package tv.belsario.devices.local.info;

public class DeviceInfo {

    public static final int ROLE_PHONE = 1;

    public static int getLocalRole() {
        return ROLE_PHONE;
    }
}
