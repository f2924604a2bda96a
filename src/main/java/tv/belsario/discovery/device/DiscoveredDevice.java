package tv.belsario.discovery.device;

/**
 * Common type of the devices that discovery finds; an NSD DeviceFactory builds one from each
 * service record it is given.
 */
public interface DiscoveredDevice {
}
