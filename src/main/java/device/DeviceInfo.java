/*
 * Fixed DeviceInfoProvider whose getters return constant values: every string field is empty and
 * the device type is MOBILE.
 */
package device;

import platform.DeviceType;

public final class DeviceInfo implements DeviceInfoProvider {
   private final String buildId;
   private final String carrier;
   private final String deviceBrand;
   private final String deviceModel;
   private final DeviceType deviceType;
   private final String locale;
   private final String manufacturer;
   private final String osVersion;
   private final String serial;

   /**
    * All fields are final and set only here, so each instance reports the same blank profile.
    * Callers get empty strings rather than null, so a check for missing data must test for
    * emptiness, not null.
    */
   public DeviceInfo() {
      this.osVersion = "";
      this.deviceBrand = "";
      this.deviceModel = "";
      // MOBILE is the only non-empty value, and it is fixed whatever the actual hardware is.
      this.deviceType = DeviceType.MOBILE;
      this.manufacturer = "";
      this.carrier = "";
      this.locale = "";
      this.buildId = "";
      this.serial = "";
   }

   @Override
   public String getBuildId() {
      return this.buildId;
   }

   @Override
   public String getCarrier() {
      return this.carrier;
   }

   @Override
   public String getDeviceBrand() {
      return this.deviceBrand;
   }

   @Override
   public String getDeviceModel() {
      return this.deviceModel;
   }

   @Override
   public DeviceType getDeviceType() {
      return this.deviceType;
   }

   @Override
   public String getLocale() {
      return this.locale;
   }

   @Override
   public String getManufacturer() {
      return this.manufacturer;
   }

   @Override
   public String getOsVersion() {
      return this.osVersion;
   }

   @Override
   public String getSerial() {
      return this.serial;
   }
}
