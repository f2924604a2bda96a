/*
 * Contract that exposes a version string and accepts an identifier string.
 */
package device;

public interface DeviceIdentifierSink {
   String getVersion();

   void setIdentifier(String identifier);
}
