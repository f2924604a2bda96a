/*
 * Reports VIZIO_SMARTCAST only when the service type is VIZIOCAST; any other service type yields
 * UNKNOWN.
 */
package tv.belsario.discovery.devices;

import tv.belsario.discovery.device.model.DeviceType;

public class VizioCastInstance extends BaseInstance {

  //
  // BaseInstance Overrides
  //

  // Device type

  @Override
  public DeviceType getDeviceType() {

    if (serviceType.equals(ServiceType.VIZIOCAST))
      return DeviceType.VIZIO_SMARTCAST;
    return DeviceType.UNKNOWN;

  }
}
