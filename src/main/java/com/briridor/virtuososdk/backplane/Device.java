/*
 * Holds one backplane device record and carries it across process boundaries as a Parcelable.
 * Instances come from a JSON object sent by the server, from the public constructors, or from a
 * Parcel through CREATOR. Afterward only markCurrent and setDownloadEnabled change a record.
 * writeToParcel and readFromParcel must keep the same field order, and strings pass through
 * writeStringProperty and readStringProperty so null values survive the trip.
 */
package com.briridor.virtuososdk.backplane;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IBackplaneDevice;

import java.util.Date;

import org.json.JSONObject;

/**
 * Base device representation
 * 
 */
public class Device implements IBackplaneDevice {
	
	String deviceId = null;
	String externalDeviceId = null;
	String nickName = null;
	String modelName = null;
	String protocolVersion = null;
	String clientAppVersion = null;
	String deviceOsVersion = null;
	boolean downloadEnabledFlag = false;
	/**
	 * Never read from JSON; set only by markCurrent or restored from a Parcel.
	 */
	boolean currentDeviceFlag = false;
	/**
	 * Kept in seconds: lastSync and lastModified multiply by 1000 to build a Date.
	 */
	long lastSyncEpoch = 0;
	long lastModifiedEpoch = 0; 
	
	/**
	 * Missing keys fall back to optString's empty string, false and 0; a null object leaves every
	 * field at its default null, false or 0.
	 */
	Device(final JSONObject asset) {
		
		if (asset != null) {
			
			deviceId = asset.optString("device_id");
			externalDeviceId = asset.optString("external_device_id");
			nickName = asset.optString("nick_name");
			downloadEnabledFlag = asset.optBoolean("download_enabled", false);
			modelName = asset.optString("device_model");
			protocolVersion = asset.optString("protocol_version");
			clientAppVersion = asset.optString("client_version");
			deviceOsVersion = asset.optString("device_version");
			lastSyncEpoch = asset.optLong("last_sync_date");
			lastModifiedEpoch = asset.optLong("last_modified");
		}
	}	
	
	/**
	 * Leaves model, versions and both timestamps at null and 0, so lastSync then returns a Date at
	 * the epoch itself.
	 */
	public Device(String deviceId, String externalDeviceId, String nickName, boolean downloadEnabled) {
		this.deviceId = deviceId;
		this.externalDeviceId = externalDeviceId;
		this.nickName = nickName;
		this.downloadEnabledFlag = downloadEnabled;
	}
	
	public Device(String deviceId, String externalDeviceId, String nickName, String deviceModel, String protocolVersion, String clientVersion, String deviceVersion, long lastSyncDate, long lastModified, boolean downloadEnabled) {
		this.deviceId = deviceId;
		this.externalDeviceId = externalDeviceId;
		this.nickName = nickName;
		this.downloadEnabledFlag = downloadEnabled;
		this.modelName = deviceModel;
		this.protocolVersion = protocolVersion;
		this.clientAppVersion = clientVersion;
		this.deviceOsVersion = deviceVersion;
		this.lastSyncEpoch = lastSyncDate;
		this.lastModifiedEpoch = lastModified;
	}
	
	public void setDownloadEnabled(boolean enabled) {
		this.downloadEnabledFlag = enabled;
	}
	
	public void markCurrent() {
		currentDeviceFlag = true;
	}
	
	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#id()
	 */
	@Override
	public String id() {
		return deviceId;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#externalId()
	 */
	@Override
	public String externalId() {
		return externalDeviceId;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#nickname()
	 */
	@Override
	public String nickname() {
		return nickName;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#downloadEnabled()
	 */
	@Override
	public boolean downloadEnabled() {
		return downloadEnabledFlag;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#isCurrentDevice()
	 */
	@Override
	public boolean isCurrentDevice() {
		return currentDeviceFlag;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#deviceModel()
	 */
	@Override
	public String deviceModel() {
		return modelName;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#deviceProtocol()
	 */
	@Override
	public String deviceProtocol() {
		return protocolVersion;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#deviceVersion()
	 */
	@Override
	public String deviceVersion() {
		return deviceOsVersion;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#clientVersion()
	 */
	@Override
	public String clientVersion() {
		return clientAppVersion;
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#lastSync()
	 */
	@Override
	public Date lastSync() {
		// A stored value of 1500 gives a Date built from 1500000 milliseconds.
		return new Date(lastSyncEpoch * 1000);
	}

	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IBackplaneDevice#lastModified()
	 */
	@Override
	public Date lastModified() {
		return  new Date(lastModifiedEpoch * 1000);
	}
	
	Device(Parcel in) 
	{	
		 this.readFromParcel(in);
	}

	@Override
	public int describeContents() 
	{		
		return 0;
	} 
	
	/**
	 * Reads in exactly the order writeToParcel writes: id, nickname, download flag, external id,
	 * current flag, four strings, then two longs; reordering either side shifts every later field.
	 */
	protected void readFromParcel(Parcel in) 
	{
		deviceId = readStringProperty(in);
		nickName = readStringProperty(in); 

		// Any nonzero int reads as true here, while the current flag below is true only for 1;
		// writeToParcel writes only 0 or 1 for both.
		downloadEnabledFlag = in.readInt() == 0 ? false : true;	
		externalDeviceId = readStringProperty(in); 
		currentDeviceFlag = in.readInt() == 1 ? true : false;
		modelName = readStringProperty(in);
		protocolVersion = readStringProperty(in); 
		clientAppVersion = readStringProperty(in);
		deviceOsVersion = readStringProperty(in);
		lastSyncEpoch = in.readLong();
		lastModifiedEpoch = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{	
		writeStringProperty(dest, deviceId);
		writeStringProperty(dest, nickName);
		dest.writeInt(downloadEnabledFlag ? 1 : 0);
		writeStringProperty(dest, externalDeviceId);
		dest.writeInt(this.currentDeviceFlag ? 1 : 0);
		writeStringProperty(dest, modelName);
		writeStringProperty(dest, protocolVersion);
		writeStringProperty(dest, clientAppVersion);
		writeStringProperty(dest, deviceOsVersion);
		dest.writeLong(lastSyncEpoch);
		dest.writeLong(lastModifiedEpoch);
	}
	
	public String readStringProperty(Parcel in)
	{
		String s =  in.readString();
		// Any string equal to the text null, ignoring case, comes back as Java null, so a nickname
		// of NULL is read back as null.
		s = "null".equalsIgnoreCase(s)?null:s;
		return s;
	}
	
	public void writeStringProperty(Parcel dest, String property)
	{
		dest.writeString(property==null?"null":property);
	}
	
	/**
	 * Typed as IBackplaneDevice, but both methods build Device objects, which is what lets
	 * DeviceData cast the result of readParcelable to Device.
	 */
	public static final Parcelable.Creator<IBackplaneDevice> CREATOR =
	        new Parcelable.Creator<IBackplaneDevice>() 
	{
	    public IBackplaneDevice createFromParcel(Parcel in) 
	    {
	        return new Device(in);
	    }

	    public IBackplaneDevice[] newArray(int size) 
	    {
	        return new Device[size];
	    }
		};
}
