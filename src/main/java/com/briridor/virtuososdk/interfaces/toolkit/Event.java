/*
 * Holds a client-facing copy of an engine event, built either from an IVirtuosoEvent, whose raw
 * name is rewritten to a client constant name, or from a Parcel. writeToParcel and readFromParcel
 * must stay in step, moving the same fields in the same order. String fields go through
 * writeStringProperty and readStringProperty so that null survives as the text null. The Parcel
 * path carries only the timestamp, name, asset id, string data, bearer, numeric data, the two
 * flags and the provider.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IEvent;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;

public class Event implements IEvent
{
	private long iTimestamp;
	private String iName;
	private String iAssetid;
	private String iData;
	private String iBearer;
	private long iNumericData;
	private boolean iHasNumericData;
	private boolean iCustom = false;
	private String uuid;
	private String assetUUID;
	/**
	 * iProvider is not set by the IVirtuosoEvent constructor, so it stays null there and is only
	 * filled from a Parcel.
	 */
	private String iProvider;
	private String appState;
	private String userId;


	/**
	 * Copies each value from the engine event once into its own fields; the getters below return
	 * these copies.
	 */
	public Event(IVirtuosoEvent event) {
		iTimestamp = event.timestamp();
		iAssetid = event.assetId();
		iData = event.stringData();
		iBearer = event.bearer();
		iNumericData = event.numericData();
		iHasNumericData = event.hasNumericData();
		iCustom = event.custom();
		assetUUID = event.assetUuid();
		appState = event.appState();
		uuid = event.eventUuid();
		// Maps the engine's raw event names to the client constant names. Any name not listed
		// is kept as it is, and a null name makes the switch throw a NullPointerException.
		switch (event.name()) {
			case "play_stop":
				iName = ".EVENT_PLAY_STOP";
				break;
			case "playback_initiated":
				iName = ".EVENT_PLAYBACK_INITIATED";
				break;
			case "download_limit_reached":
				iName = ".EVENT_DOWNLOAD_LIMIT_REACHED";
				break;
			case "download_complete":
				iName = ".EVENT_DOWNLOAD_COMPLETE";
				break;
			case "asset_removed_from_queue":
				iName = ".EVENT_ASSET_REMOVED_FROM_QUEUE";
				break;
			case "reset":
				iName = ".EVENT_RESET";
				break;
			case "queue_for_download":
				iName = ".EVENT_QUEUE_FOR_DOWNLOAD";
				break;
			case "subscribe":
				iName = ".EVENT_SUBSCRIBE";
				break;
			case "unsubscribe":
				iName = ".EVENT_UNSUBSCRIBE";
				break;
			case "download_error":
				iName = ".EVENT_DOWNLOAD_ERROR";
				break;
			case "download_start":
				iName = ".EVENT_DOWNLOAD_START";
				break;
			case "app_launch":
				iName = ".EVENT_APP_LAUNCH";
				break;
			case "max_error_reset":
				iName = ".EVENT_MAX_ERRORS_RESET";
				break;
			case "asset_delete":
				iName = ".EVENT_ASSET_DELETED";
				break;
			case "asset_expire":
				iName = ".EVENT_ASSET_EXPIRE";
				break;
			case "play_start":
				iName = ".EVENT_PLAY_START";
				break;
			default:
				iName = event.name();
				break;
		}
	}

	public long timestamp() {
		return iTimestamp;
	}

	public String uuid() {
		return uuid;
	}

	@Override
	public String name() {
		return iName;
	}

	@Override
	public String assetId() {
		return iAssetid;
	}

	public String stringData() {
		return iData;
	}

	public String bearer() {
		return iBearer;
	}

	@Override
	public long numericData() {
		return iNumericData;
	}

	public boolean hasNumericData() {
		return iHasNumericData;
	}

	public boolean custom() {
		return iCustom;
	}

	public String appState() {
		return appState;
	}

	public String assetUuid() {
		return assetUUID;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match readFromParcel exactly, since a Parcel has no field names;
		// for example, swapping the two writeInt calls would make hasNumericData and custom read
		// back swapped.
		dest.writeLong(iTimestamp);
		writeStringProperty(dest,iName);
		writeStringProperty(dest,iAssetid);
		writeStringProperty(dest,iData);
		writeStringProperty(dest, iBearer);
		dest.writeLong(iNumericData);
		// Booleans travel as ints, 1 for true and 0 for false; readFromParcel treats any nonzero
		// value as true.
		dest.writeInt(iHasNumericData?1:0);		
		dest.writeInt(iCustom ? 1 : 0);
		writeStringProperty(dest, iProvider);

	}
	
	public Event(Parcel in) {
		readFromParcel(in);
	}
	
	protected void readFromParcel(Parcel in) {
		iTimestamp = in.readLong();
		iName = readStringProperty(in);
		iAssetid = readStringProperty(in);
		iData = readStringProperty(in);
		iBearer = readStringProperty(in);
		iNumericData = in.readLong();
		iHasNumericData = in.readInt() != 0 ? true : false;
		iCustom = in.readInt() != 0 ? true : false;
		iProvider = readStringProperty(in);
	}
	/**
	 * Lets Android rebuild an Event from a Parcel through the Event(Parcel) constructor.
	 */
	public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
		@Override
		public Event createFromParcel(Parcel in) {
			return new Event(in);
		}
		@Override
		public Event[] newArray(int len) {
			return new Event[len];
		}
	};
	
	/**
	 * Never writes a null string: null becomes the literal text null, which readStringProperty
	 * maps back to null.
	 */
	public void writeStringProperty(Parcel dest, String value) {
		if(value != null) {
			dest.writeString(value);
		} else {
			dest.writeString("null");
		}
	}
	
	public String readStringProperty(Parcel in) {
		String result = in.readString();
		// The match ignores case, so a real value such as NULL or Null also comes back as null.
		if (result != null && result.equalsIgnoreCase("null")) {
			return null;
		}
		return result;
	}

}
