/*
 * Maps a device type to a fresh table of property-name-to-regex filters that other code matches
 * against a discovered device's properties. Only AMAZON and XBOX_ONE get entries and every other
 * type gets an empty map; each call builds a new map, so a caller's changes never reach other
 * callers.
 */
package tv.belsario.discovery.devices;

import java.util.concurrent.ConcurrentHashMap;

import tv.belsario.discovery.device.model.DeviceType;

public class DeviceTypeFilters {
  private ConcurrentHashMap<String, String> amazonFilters(DeviceType deviceType) {
    ConcurrentHashMap<String, String> amazonFilters = new ConcurrentHashMap<String, String>();
    // The pattern ignores case and is wrapped in ".*", so the word may appear anywhere in the
    // manufacturer, as in "Amazon.com Services".
    amazonFilters.put("manufacturer", "^(?i).*(amazon).*$");
    return amazonFilters;
  }

  private ConcurrentHashMap<String, String> microsoftFilters(DeviceType deviceType) {
    ConcurrentHashMap<String, String> microsoftFilters = new ConcurrentHashMap<String, String>();
    microsoftFilters.put("manufacturer", "^(?i).*(microsoft).*$");
    microsoftFilters.put("modelName", "^(?i).*(xbox one).*$");
    return microsoftFilters;
  }

  // Property name -> regex filters that identify the given device type; empty when none are defined
  public ConcurrentHashMap<String, String> getFilters(DeviceType deviceType) {
    switch (deviceType) {
      case AMAZON:
        return amazonFilters(deviceType);
      case XBOX_ONE:
        return microsoftFilters(deviceType);
    }
    return new ConcurrentHashMap<String, String>();
  }
}
