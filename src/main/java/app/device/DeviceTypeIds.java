/*
 * Holds a single static int identifier constant; the class is abstract, so it is not instantiated
 * directly.
 */
package app.device;

public abstract class DeviceTypeIds
{
    public static final int heapDeviceTypeIdentifier = 2132083877;
}
