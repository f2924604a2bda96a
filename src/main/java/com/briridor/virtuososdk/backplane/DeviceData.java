/*
 * Holds a device's headroom, storage, cellular quota, battery and destination settings, pairing
 * each plain value with an overridden one. fromSettings binds a Device and copies the current SDK
 * settings into the overridden fields only; the plain fields are filled only when read from a
 * Parcel. Setters clamp input into the overridden fields, and reset methods restore them to the
 * unset marker. -1000 marks a numeric value that is not set, and null marks an unset path.
 */
package com.briridor.virtuososdk.backplane;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IBackplaneDevice;
import com.briridor.virtuososdk.interfaces.toolkit.IBackplaneDeviceData;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;

/**
 * Holder for device data pulled from the SDK
 * 
 */
public class DeviceData implements IBackplaneDeviceData {

	long 		headroomBytes 		= -1000;
	long 		maxStorageBytes 	= -1000;
	long 		cellQuotaBytes 		= -1000;
	long 		overriddenHeadroomBytes 		= -1000;
	long 		overriddenMaxStorageBytes 		= -1000;
	long 		overriddenCellQuotaBytes 		= -1000;
	double 		batteryThresholdLevel 			= -1000;
	double 		overriddenBatteryThresholdLevel 			= -1000;
	String 		destinationDir 					= null;
	String		overriddenDestinationDir		= null;
	/**
	 * Written and read as a nested Parcelable through Device.CREATOR.
	 */
	Device 		boundDevice 		= null;
	/**
	 * Create device data from the current SDK data. -1000 indicates values that are not currently set.
	 */
	public static DeviceData fromSettings(IInternalSettings settings, Device boundTo) {
		DeviceData ret = new DeviceData();
		ret.boundDevice = boundTo;
		ret.overriddenHeadroomBytes = settings.getHeadroom();
		ret.overriddenMaxStorageBytes = settings.getMaxStorageAllowed();
		ret.overriddenCellQuotaBytes = settings.getCellularDataQuota();
		ret.overriddenBatteryThresholdLevel = settings.getBatteryThreshold();
		ret.overriddenDestinationDir = settings.getDestinationPath();
		return ret;
	}

	private DeviceData() {}

	DeviceData(Parcel in) 
	{	
		 this.readFromParcel(in);
	}

	@Override
	public int describeContents() 
	{		
		return 0;
	} 
	
	protected void readFromParcel(Parcel in) 
	{
		// Order must match writeToParcel: device, two paths, three longs and a double, then the
		// overridden three longs and double; a null boundDevice written below comes back as null.
		boundDevice = (Device)in.readParcelable(Device.class.getClassLoader());
		destinationDir = readStringProperty(in);
		overriddenDestinationDir = readStringProperty(in);
		headroomBytes = in.readLong();
		maxStorageBytes = in.readLong();
		cellQuotaBytes = in.readLong();
		batteryThresholdLevel = in.readDouble();
		overriddenHeadroomBytes = in.readLong();
		overriddenMaxStorageBytes = in.readLong();
		overriddenCellQuotaBytes = in.readLong();
		overriddenBatteryThresholdLevel = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{	
		dest.writeParcelable(this.boundDevice, 0);
		writeStringProperty(dest, destinationDir);
		writeStringProperty(dest, overriddenDestinationDir);
		dest.writeLong(headroomBytes);
		dest.writeLong(maxStorageBytes);
		dest.writeLong(cellQuotaBytes);
		dest.writeDouble(batteryThresholdLevel);
		dest.writeLong(overriddenHeadroomBytes);
		dest.writeLong(overriddenMaxStorageBytes);
		dest.writeLong(overriddenCellQuotaBytes);
		dest.writeDouble(overriddenBatteryThresholdLevel);
	}
	
	public String readStringProperty(Parcel in)
	{
		String s =  in.readString();
		s = "null".equalsIgnoreCase(s)?null:s;
		return s;
	}
	
	public void writeStringProperty(Parcel dest, String property)
	{
		dest.writeString(property==null?"null":property);
	}
	
	public static final Parcelable.Creator<IBackplaneDeviceData> CREATOR =
	        new Parcelable.Creator<IBackplaneDeviceData>() 
	{
	    public IBackplaneDeviceData createFromParcel(Parcel in) 
	    {
	        return new DeviceData(in);
	    }

	    public IBackplaneDeviceData[] newArray(int size) 
	    {
	        return new DeviceData[size];
	    }
	};
	
	@Override
	public void setHeadroom(long headroom) {
		// Negative headroom is clamped to 0, so setHeadroom(-5) stores 0.
		if (headroom < 0) {
			headroom = 0;
		}
		overriddenHeadroomBytes = headroom;
	}

	@Override
	public void setMaxStorage(long maxStorage) {
		// Unlike headroom, a negative value becomes -1 rather than 0: setMaxStorage(-5) stores -1,
		// which stays distinct from the -1000 unset marker.
		if (maxStorage < 0) {
			maxStorage = -1L;
		}
		overriddenMaxStorageBytes = maxStorage;
	}

	@Override
	public void setCellQuota(long quota) {
		// Same rule as max storage: any negative quota is stored as -1.
		if (quota < 0) {
			quota = -1L;
		}
		overriddenCellQuotaBytes = quota;
	}

	@Override
	public void setBatteryThreshold(double threshold) {
		// Negative thresholds are clamped to 0, keeping them apart from the -1000 unset marker.
		if (threshold < 0) {
			threshold = 0;
		}
		overriddenBatteryThresholdLevel = threshold;
	}

	@Override
	public void setDestinationPath(String path) {
		// A null or empty path becomes the root path.
		if (TextUtils.isEmpty(path)) {
			path = "/";
		}
		overriddenDestinationDir = path;
	}

	@Override
	public IBackplaneDevice device() {
		return boundDevice;
	}

	@Override
	public long headroom() {
		return headroomBytes;
	}

	@Override
	public long maxstorage() {
		return maxStorageBytes;
	}

	@Override
	public long cellQuota() {
		return cellQuotaBytes;
	}

	@Override
	public long overriddenHeadroom() {
		return overriddenHeadroomBytes;
	}

	@Override
	public long overriddenMaxstorage() {
		return overriddenMaxStorageBytes;
	}

	@Override
	public long overriddenCellQuota() {
		return overriddenCellQuotaBytes;
	}


	@Override
	public double overriddenBatteryThreshold() {
		return overriddenBatteryThresholdLevel;
	}

	@Override
	public double batteryThreshold() {
		return batteryThresholdLevel;
	}

	@Override
	public String destinationPath() {
		return destinationDir;
	}

	@Override
	public String overriddenDestinationPath() {
		return overriddenDestinationDir;
	}


	@Override
	public void resetHeadroom() {
		// -1000 is the same unset marker the field starts with and that fromSettings documents.
		overriddenHeadroomBytes = -1000;	
	}


	@Override
	public void resetMaxStorage() {
		overriddenMaxStorageBytes = -1000;
	}


	@Override
	public void resetCellQuota() {
		overriddenCellQuotaBytes = -1000;
	}


	@Override
	public void resetBatteryThreshold() {
		overriddenBatteryThresholdLevel = -1000;
	}


	@Override
	public void resetDestinationPath(String defaultPath) {
		// Resets to null, the value an unset path starts with; defaultPath is not stored.
		overriddenDestinationDir = null;
	}

}
