/*
 * Single-method source of an integer SDK version.
 */
package device;

public interface SdkVersionProvider {
   int getSdkVersion();
}
