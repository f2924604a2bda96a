package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IAssetManager;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete implementation of IEngVEvent.
 * Represents an event that can be stored into the event database and posted to the server.
 * @exclude
 *
 */
public class VirtuosoEvent implements IEngVEvent
{
	private String iId;
	private long iTimestamp;
	private String iName;
	private String iAssetid;
	private String iData;
	private long iNumericData;
	private boolean hasNumericData;
	private String iBearer;
	private boolean iCustom = false;
	private String iUserId;
	private String iAssetUuid;
	private String appState;
	private String uuid;
	private int iAssetDatabaseId = -1;

	/** The key used to store extra data in bundled json strings */
	static final String EXTRA_DATA = "virtuoso_internal_extra";
    /* The key used to store secondary string data in extraData */
	static final String SDATA = "virtuoso_sdata";
	
	private Map<String, Object> extraData = null;

	/** An optional error code captured in extraData */
	static final String ERROR_CODE = "error_code";

	/** An optional error message captured in extraData */
	static final String ERROR_MESSAGE = "error_message";
	
	
	
	
	/**
	 * Returns the single string data stored in extraData, if present.
	 * @return the stored string data or null
	 */
	private String checkSingleStringData() {
	    if (extraData != null && extraData.containsKey(SDATA)) {
	    	Object storedData = extraData.get(SDATA);
	    	if (storedData instanceof String)
	    		return (String) storedData;
	    }
		return null;
	}
	
	/**
	 * Helper to format a string for sending as extra data on an event
	 * @param msg the message
	 * @param module the module that generated the string
	 * @param code the error code from the module
	 * @return a formatted string ready for use as extra data
	 */
	public static String constructExtraDataString(String msg, String module, int code) {
		StringBuffer sb = new StringBuffer();
		sb.append(msg)
		.append(" ")
		.append("(")
		.append(module)
		.append(":")
		.append(code)
		.append(")");
		return sb.toString();
	}
	
	/**
	 * Helper to construct an invalid mime type string for an exception event
	 * @param url failing url
	 * @param mime mime type received
	 * @param expectedMimeTypes list of mime types expected
	 * @return a formatted string ready for the event payload
	 */
	public static String constructExtraDataStringForMime(String url, String mime, List<String> expectedMimeTypes) {
		StringBuffer sb = new StringBuffer();
		sb.append("Server responded with invalid MIME type for file (")
			.append(url)
			.append("). Expected(");
		// The flag starts false and flips after the first item, so commas go only between items;
		// for ["a","b"] the result is "Expected(a,b)".
		boolean first = false;
		for (String mimeType : expectedMimeTypes)
		{
			if(first) sb.append(",");
			else first = !first;
			sb.append(mimeType);
		}
		sb.append(") Received(")
		.append(mime)
		.append(") ");
		// For example, "x (Downloader:9)" is the shape constructExtraDataString gives for a
		// message "x".
		return constructExtraDataString(sb.toString(), "Downloader", 9);
	}
	
	/**
	 * Constructor for a new event.
	 */
	public VirtuosoEvent() {
		this(null, null, null);
	}

    /** Users Id */
	private String getUserId() {
		// toJson always sends a user_id; this default is used when none was stored.
		return iUserId == null ? "empty_event_user" : iUserId;
	}
	
	/**
	 * Constructor for a new event.
	 * @param name - Name of the event
	 * @param id - Asset id of the event
	 * @param assetUuid - Asset uuid of the event
	 */
	public VirtuosoEvent(String name, String id, String assetUuid)
	{
		iId = null;
		iName = name;
		iAssetid = id;
		iAssetUuid = assetUuid;
		// A new event gets a fresh upper-case UUID; stored events keep the uuid they were saved
		// with.
		uuid = UUID.randomUUID().toString().toUpperCase();
		iTimestamp = CommonUtil.getDIAssetHelper().getClock().reloadIfNeeded().time();
		appState = CommonUtil.getAppState();
		Context c = CommonUtil.getContext();
		if (c != null)
		{
			iBearer = "none";
			if (CommonUtil.NetworkHelpers.isConnected(c))
			{
				iBearer = CommonUtil.NetworkHelpers.isCell(c) ? "cellular" : "wifi";
			}
		}
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
			logger.d("VIRTUOSOEVENT create new event instance with name: " + name + " asset: " + id + "::" + assetUuid + " bearer: " + iBearer);
		}
		extraData = new HashMap<>();
	}
	
	/**
	 * Constructor for a previously stored event with string data
	 * @param id - id
	 * @param timestamp - timestamp
	 * @param name
	 * @param assetid
	 * @param data
	 * @param bearer
	 * @param custom
	 * @param userId
	 * @param assetUuid
	 * @param processState
	 * @param eventUuid
	 */
	public VirtuosoEvent(String id, long timestamp, String name, String assetid, String data, String bearer, boolean custom, String userId, String assetUuid, String processState, String eventUuid)
	{
		// Only events that were already stored use this constructor, so they must have an id.
		if(id == null)
		{
			throw new IllegalArgumentException("Cannot create a previous event without an id");
		}
		iId = id;
		iTimestamp = timestamp;
		iName = name;
		iAssetid = assetid;
		iBearer = bearer;
		iCustom = custom;
		iData = data;
		hasNumericData = false;
		iUserId = userId;
		iAssetUuid = assetUuid;
		appState = processState;
		uuid = eventUuid;
		extraData = new HashMap<>();
		// Rebuilds extraData from the stored JSON string so that stringData and toJson see the
		// same fields as before it was stored.
		updateExtraMap();
	}
	
	/**
	 * Constructor for a previously stored event with numeric data
	 * @param id - id
	 * @param timestamp - timestamp
	 * @param name
	 * @param assetid
	 * @param data
	 * @param bearer
	 * @param custom
	 * @param userId
	 * @param assetUuid
	 * @param processState
	 * @param eventUuid
	 */
	public VirtuosoEvent(String id, long timestamp, String name, String assetid, long data, String bearer, boolean custom, String userId, String assetUuid, String processState, String eventUuid)
	{
		if(id == null)
		{
			throw new IllegalArgumentException("Cannot create a previous event without an id");
		}
		iId = id;
		iTimestamp = timestamp;
		iName = name;
		iAssetid = assetid;
		iBearer = bearer;
		iCustom = custom;
		iNumericData = data;
		hasNumericData = true;
		iUserId = userId;
		iAssetUuid = assetUuid;
		appState = processState;
		uuid = eventUuid;
		// Unlike the string constructor, extraData starts empty here, because there is no string
		// data to parse.
		extraData = new HashMap<>();
	}
	
	private void updateExtraMap() {
		if (!TextUtils.isEmpty(iData)) {
			// extract it
			try {
				JSONObject json = new JSONObject(iData);
				extraData.clear();
				// A JSON object without SDATA is kept whole under EXTRA_DATA. One with SDATA is
				// spread into the map, one entry per key, and each value is read with getString.
				if (!json.has(SDATA)) {
					// this is not a flat object. load in the whole string
					extraData.put(EXTRA_DATA, iData);
					// Rewrites iData from the map, which adds an empty SDATA placeholder next to
					// EXTRA_DATA.
					updateFromExtraMap(); // make sure the placeholder is in place too
				} else {
					// this is a flat object
					Iterator<String> keys = json.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						extraData.put(key, json.getString(key));
					}
				}
			} catch (JSONException je) {
				CnCLogger.Log.w("Could not recover string map from json storage: " + je.getMessage());
			}
		}
	}
	
	private void updateFromExtraMap() {
	    JSONObject json = new JSONObject();

	    for (String key : extraData.keySet()) {
	        try {
				json.put(key, extraData.get(key));
			} catch (JSONException e) {
				CnCLogger.Log.e("JSONException with complex event data. key:" + key + " value:" + extraData.get(key), e);
			}
	    }
	    // An empty SDATA is added whenever the map has none, so the JSON written back is never
	    // just "{}".
	    if (!extraData.containsKey(SDATA)) {
	    	// no sData. stick a placeholder in just so we have a min size
	    	try {
	    		json.put(SDATA, "");
	    	} catch (JSONException e) {
	    		CnCLogger.Log.e("JSONException with adding placeholder sdata to event");
	    	}
	    }
	    // iData always ends up holding the JSON form of extraData, not the raw string that was
	    // passed in.
	    iData = json.toString();
	}
	
	protected void readFromParcel(Parcel in) {
		iId = readStringProperty(in);
		iTimestamp  = in.readLong();
		iName = readStringProperty(in);
		iAssetid = readStringProperty(in);
		// Written before iBearer in writeToParcel, so reads must keep the same order.
		iData = readStringProperty(in);
		iBearer = readStringProperty(in);
		iNumericData = in.readLong();
		// Any nonzero int reads as true; writeToParcel only ever writes 0 or 1.
		hasNumericData = in.readInt() == 0 ? false : true;
		iCustom = in.readInt() == 0 ? false : true;	
		iUserId = readStringProperty(in);
		iAssetUuid = readStringProperty(in);
		appState = readStringProperty(in);
		uuid = readStringProperty(in);
	}
	
	public VirtuosoEvent(Parcel in) {
		// Rebuilding from a parcel also rebuilds extraData from the string data, so methods that
		// use it (setData, toJson) see the same fields as before.
		readFromParcel(in);
		extraData = new HashMap<>();
		updateExtraMap();
	}
	
	@Override
	public String assetId() {
		return iAssetid;
	}

	@Override
	public String assetUuid() {
		return iAssetUuid;
	}
	
	@Override
	public String eventid() {
		return iId;
	}
	
	@Override
	public String eventUuid() {
		return uuid;
	}
	
	@Override
	public String appState() {
		return appState;
	}
	
	@Override
	public long timestamp() {
		return iTimestamp;
	}
	
	@Override
	public String name() {
		return iName;
	}
	
	@Override
	public String bearer() {
		return iBearer;
	}
	/**
	 * Ensures a bearer is set if it has not been previously. 
	 */
	@Override
	public void checkBearer(){
		if(iBearer != null)
			return;
		iBearer = "none";
		Context c = CommonUtil.getContext();
		if(c != null)
		{
			if(CommonUtil.NetworkHelpers.isConnected(c))
			{
				iBearer = CommonUtil.NetworkHelpers.isCell(c) ? "cellular" : "wifi";
			}
		}
	}
	
	@Override
	public long numericData() {
		return iNumericData;
	}
	
	@Override
	public boolean hasNumericData() {
		return hasNumericData;
	}
	
	@Override
	public String stringData() {
		String data = checkSingleStringData();
		// A non-empty single string in SDATA takes priority; otherwise the full JSON form in iData
		// is returned.
		if(!TextUtils.isEmpty(data))
			return data;
		return iData;
	}
	
	@Override
	public boolean custom() {
		return iCustom;
	}
	
	@Override
	public void setName(String name) {
		iName = name;
	}
	
	@Override
	public void setAssetId(String id) {
		iAssetid = id;
	}

    @Override
    public IEngVEvent setAssetId(int id) {
        iAssetDatabaseId = id;
        return this;
    }

    @Override
	public IEngVEvent setAssetUuId(String uuid) {
		iAssetUuid = uuid;
		return this;
	}
	
	@Override
	public void setCustom() {
		iCustom = true;
	}
	
	@Override
	public void setData(String data) {
		// determine if this is a flat data object or json
		JSONObject json = null;
		// Only text that starts with "{" and parses as JSON is treated as structured data.
		// Anything else, including broken JSON, is stored as a plain string under SDATA. A null
		// data value throws here.
		if (data.startsWith("{")) {
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				json = null;
			}
		}
		if (json != null) {
			iData = data;
			updateExtraMap();
		} else {
			// store it as single string data
			extraData.put(SDATA, data);
			updateFromExtraMap();
		}
	}
	
	@Override
	public void setData(long data) {
		iNumericData = data;
		hasNumericData = true;
	}

	@Override
	public void setData(Map<String, String> data) {
		// A null or empty map adds nothing, but iData is still rebuilt from the existing
		// extraData.
		if (data != null && data.size() > 0) {
			JSONObject json = new JSONObject();
			for (String key : data.keySet()) {
				try {
					json.put(key, data.get(key));
				} catch (JSONException e) {
					CnCLogger.Log.e("EVENT_DATA", "JSONException with complex event data. key:" + key + " value:" + data.get(key), e);
				}
			}
			extraData.put(EXTRA_DATA, json.toString());
		}
		updateFromExtraMap();
	}
	
	@Override
	public void setFlatData(Map<String, String> data) {
		// Merges the entries as top-level keys; toJson later sends every key except SDATA and
		// EXTRA_DATA as its own field.
		extraData.putAll(data);
		updateFromExtraMap();
	}
	
	@Override
	public void setErrorEventData(int errorCode, String errorMessage) {
		// The code is stored as an Integer, so toJson sends it as a number.
		extraData.put(ERROR_CODE, errorCode);
		extraData.put(ERROR_MESSAGE, errorMessage);
		updateFromExtraMap();
	}

	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("eventName", iName);
		values.put("assetId", iAssetid);
		values.put("stringData", TextUtils.isEmpty(iData) ? "" : iData);
		values.put("numericData", Long.valueOf(iNumericData));
		values.put("hasNumericData", Integer.valueOf(hasNumericData ? 1 : 0));
		values.put("bearer", TextUtils.isEmpty(iBearer) ? "" : iBearer);
		values.put("custom", Integer.valueOf(iCustom ? 1 : 0));
		// fall back to the current clock time if no timestamp was set
		values.put("timeStamp", Long.valueOf(iTimestamp <= 0L ? new VirtuosoDIClockHelper().getClock().time() : iTimestamp));
		values.put("user_id", iUserId);
		values.put("assetUuid", !TextUtils.isEmpty(iAssetUuid) ? iAssetUuid : "");
		values.put("appState", appState);
		values.put("eventUuid", uuid);
		return values;
	}
	
	@Override
	public boolean save(Context context, String authority) {
		// Play events first look up their asset, trying the database id, then the uuid, then the
		// first match by asset id. If no asset is found, the event is not saved.
		if ("playback_initiated".equalsIgnoreCase(iName) || "play_start".equalsIgnoreCase(iName)) {
			// need to update the asset with first play time if not already set
			IAssetManager mgr = CommonUtil.getDIAssetHelper().getAssetManager();
			IEngVAsset asset = null;
			if (iAssetDatabaseId > 0) {
				IIdentifier thisItem = mgr.get(iAssetDatabaseId);
				if (thisItem != null)
					asset = (IEngVAsset) thisItem;
			} else if (iAssetUuid != null) {
				IIdentifier thisItem = mgr.get(iAssetUuid);
				if (thisItem != null)
					asset = (IEngVAsset) thisItem;
			}
			if (asset == null) {
				List<IIdentifier> assets = mgr.getByAssetId(iAssetid);
				if (!assets.isEmpty())
					asset = (IEngVAsset)assets.get(0);
			}
			if (asset == null) {
				return false;
			}
			long now = CommonUtil.getDIAssetHelper().getClock().reloadIfNeeded().timeInSeconds();
			// The first play time is set only once, and setting it is what starts expiry
			// scheduling.
			if (asset.getFirstPlayTime() <= 0) {
				asset.setFirstPlayTime(now);
				mgr.update(asset);
				// schedule asset expiry work since we have just started watching
				ExpiryWorker.scheduleNextExpiry(context);
			} else {
				// is this a stale event? discard it if the start was more than 20 seconds ago
				if ("playback_initiated".equalsIgnoreCase(iName) && ( Math.abs(now - asset.getFirstPlayTime()) > 20)) {
					return false;
				}
			}
		}
		// Counts as saved only when the event store returns a non-null result.
		return CommonUtil.getDIAssetHelper().getEventInstance().addEvent(this) != null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean save(Context context) {
		return save(context, CommonUtil.getAuthority(context));
	}

	public void writeStringProperty(Parcel dest, String value) {
		// Null is written as the literal text "null" and readStringProperty maps that back to
		// null, so a real value of "null" in any case also comes back as null.
		dest.writeString( value == null ? "null" : value);	
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeStringProperty(dest, iId);
		dest.writeLong(iTimestamp);
		writeStringProperty(dest, iName);
		writeStringProperty(dest, iAssetid);
		writeStringProperty(dest, iData);
		writeStringProperty(dest, iBearer);
		dest.writeLong(iNumericData);
		dest.writeInt(hasNumericData ? 1 : 0);
		dest.writeInt(iCustom ? 1 : 0);
		writeStringProperty(dest, iUserId);
		writeStringProperty(dest, iAssetUuid);
		writeStringProperty(dest, appState);
		writeStringProperty(dest, uuid);
	}
	
	public String readStringProperty(Parcel source) {
		String result = source.readString();
		// The match ignores case, so "NULL" or "Null" also comes back as null.
		if(result != null && result.equalsIgnoreCase("null"))
			return null;
		else	
			return result;
	}
	
	/**
	 * @hide
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Utility function to translate native event data into json for sending to 
	 * the API.
	 * @return the translated event data.
	 */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("event_name", iName);
			result.put("event_custom", iCustom);
			result.put("bearer", iBearer);
			result.put("asset_id", iAssetid);
			result.put("timestamp", iTimestamp);
			result.put("user_id", getUserId());
			result.put("uuid", uuid);
			if(!TextUtils.isEmpty(iAssetUuid)) {
				result.put("asset_uuid", iAssetUuid);
			}
			result.put("operating_system", "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT +  ")");
			result.put("application_state", appState);
			result.put("device_type", CommonUtil.getDeviceType());
			JSONObject data = new JSONObject();
			String sData = null;
			Object extraValue;
			// A structured EXTRA_DATA value takes priority over SDATA for event_data.sData. Text
			// starting with "{" is expanded as JSON, and if it fails to parse it is sent as a
			// string.
			if (extraData.containsKey(EXTRA_DATA)) {
				extraValue = extraData.get(EXTRA_DATA);
			} else {
				extraValue = extraData.get(SDATA);
			}
			if (extraValue != null && extraValue instanceof String) {
				sData = (String) extraValue;
			}
			if (sData != null && sData.length() > 0) {
				if (sData.startsWith("{")) {
					// sData is json
					try {
						data = new JSONObject(sData);						
					} catch (JSONException je) {
						// something is wrong with the json
						data = new JSONObject();
						data.put("sData", sData);
					}
				} else {
					// first member is just a string
					data.put("sData", sData);
				}
			}
			// When EXTRA_DATA filled event_data without an sData key, a non-empty SDATA string is
			// still added.
			if (extraData.containsKey(SDATA) && !data.has("sData")) {
				extraValue = extraData.get(SDATA);
				if (extraValue != null && extraValue instanceof String) {
					String sSdata = (String) extraValue;
					if (sSdata.length() > 0) {
						data.put("sData", sSdata);
					}
				}
			}
			if (hasNumericData) {
				data.put("lData", iNumericData);
			}
			// event_data is left out when it has neither string nor numeric data.
			if (data.length() > 0) {
				result.put("event_data", data);
			}

			// now handle any additional fields
			if (extraData.size() > 0) {
				for (String key : extraData.keySet()) {
					// exclude the class specific fields
					if (SDATA.equals(key) || EXTRA_DATA.equals(key))
						continue;
					result.put(key, extraData.get(key));
				}
			}
		} catch (JSONException e) {
			// A JSON error stops filling the object, and whatever fields were already added are
			// still returned.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parcelable creator
	 * @hide
	 */
	@SuppressWarnings("WeakerAccess")
	public static final Parcelable.Creator<IVirtuosoEvent> CREATOR = new Parcelable.Creator<IVirtuosoEvent>() {

		@Override
		public VirtuosoEvent createFromParcel(Parcel source)
		{
			return new VirtuosoEvent(source);
		}

		@Override
		public VirtuosoEvent[] newArray(int size)
		{
			return new VirtuosoEvent[size];
		}
	};

}
