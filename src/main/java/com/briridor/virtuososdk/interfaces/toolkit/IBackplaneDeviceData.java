package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Parcelable;

import com.briridor.virtuososdk.client.IBackplaneDevice;

/**
 * Device data with overridable storage, quota, battery and path settings.
 */
public interface IBackplaneDeviceData extends Parcelable   {
	
	/**
	 * Get the contained device
	 * @return The contained device
	 */
	public IBackplaneDevice device();
	/**
	 * Get the maximum storage allocated to the device.
	 * @return maximum storage
	 */
	public long maxstorage();
	/**
	 * Get the overridden maximum storage.
	 * @return overridden maximum storage
	 */
	public long overriddenMaxstorage();
	/**
	 * Set the maximum storage.
	 * @param value The new maximum value to apply to the sdk.
	 */
	public  void setMaxStorage(long value);
	/**
	 * Reset the overridden maximum storage to indicate no effect.
	 */
	public void resetMaxStorage();
	/**
	 * Get the cellQuota allocated to the device.
	 * @return cell quota
	 */
	public long cellQuota();
	/**
	 * Get the overridden cellQuota.
	 * @return overridden cell quota
	 */
	public long overriddenCellQuota();
	/**
	 * Set the cell quota value
	 * @param value The new cell quota value in effect
	 */
	public  void setCellQuota(long value);
	/**
	 * Reset the overridden cell quota value to indicate no effect.
	 */
	public void resetCellQuota();
	/**
	 * Get the battery level threshold allocated to the device.
	 * @return battery level threshold
	 */
	public double batteryThreshold();
	/**
	 * Get the battery level threshold overridden value.
	 * @return battery level threshold override
	 */
	public double overriddenBatteryThreshold();
	/**
	 * Reset the battery level override value to indicate no effect
	 */
	public void resetBatteryThreshold();
	/**
	 * Set the battery threshold to be used
	 * @param value Overrides battery level threshold
	 */
	public void setBatteryThreshold(double value);
	/**
	 * Get the headroom allocated for the device.
	 * @return headroom
	 */
	public long headroom();
	/**
	 * Get the headroom overriden value.
	 * @return Headroom override
	 */
	public long overriddenHeadroom();
	/**
	 * Set the headroom in effect.
	 * @param value Headroom value to apply to the sdk
	 */
	public void setHeadroom(long value);
	/**
	 * Reset the overridden headroom value to indicate no effect
	 */
	public void resetHeadroom();
	
	/**
	 * Get the default destination path for storing downloads.
	 * @return destination path
	 */
	public String destinationPath();
	/**
	 * Get the overridden download path.
	 * @return The overridden destination path
	 */
	public String overriddenDestinationPath();
	/**
	 * Set the destination path for downloaded files.
	 * @param value A valid path with write access.
	 * @see IBackplaneDeviceData#destinationPath()
	 */
	public void setDestinationPath(String value);
	/**
	 * Resets download path returning it to the default storage location
	 */
	public void resetDestinationPath(String path);

}
