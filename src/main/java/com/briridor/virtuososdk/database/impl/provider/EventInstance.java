/*
 * Records SDK events as rows of a content provider, reads them back as event objects and deletes
 * them by id or time bound. A new event is gated on backplane settings, broadcast with an action
 * made from the authority plus its name, stamped with the current user id, logged and then
 * inserted. Every getEvents overload funnels into the four-argument version, which picks a where
 * clause and maps each cursor row back to a VirtuosoEvent. The resolver and authority are set once
 * in the constructor and shared by all calls.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.database.impl.provider.Event.EventColumns;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class EventInstance implements IEventInstance {	
	 private Context context;
	 private ContentResolver contentResolver;
	 /**
	  * Serves both as the provider authority for the event URI and as the prefix of the broadcast
	  * action.
	  */
	 private String authority;
	 private final IInternalBackplaneSettings backplaneSettings;
	 private final IRegistryInstance registryInstance;
	 
	 @Inject
	 public EventInstance(@Named("ApplicationContext") Context context,
			 @Named("AppAuthority") String authority,
			 IInternalBackplaneSettings backplaneSettings,
			 IRegistryInstance registryInstance) {
		this.context = context;
		// The resolver is taken once here and reused by every insert, query and delete.
		this.contentResolver = context.getContentResolver();
		this.authority = authority;
		this.backplaneSettings = backplaneSettings;
		this.registryInstance = registryInstance;
	 }
	 
	/**
	 * Add an event, returns the URI of the created object.
	 */
	@Override
	public Uri addEvent(IVirtuosoEvent event) {
		// A null event yields null. Events named reset or app_launch, in any case, skip the gate.
		// Any other event is dropped with a null result when the backplane feature is disabled or
		// its startup time is zero or less.
		if ( event == null ) return null;
		else if (!event.name().equalsIgnoreCase("reset") && !event.name().equalsIgnoreCase("app_launch")) {
			if (backplaneSettings.getBackplaneFeatureDisabled()) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Discarding Event: " + event.name() +  " - Backplane Disabled.");
				return null;
			} else if (backplaneSettings.getStartupTime() <= 0) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Discarding Event: " + event.name() +  " - Backplane not started.");
				return null;
			}
		}
		
		com.briridor.virtuososdk.interfaces.toolkit.Event eventParcelable 
			= new com.briridor.virtuososdk.interfaces.toolkit.Event(event);
		Intent notificationIntent = new Intent(authority + eventParcelable.name());
		Bundle bundle = new Bundle();
		notificationIntent.setExtrasClassLoader(com.briridor.virtuososdk.interfaces.toolkit.Event.class.getClassLoader());
		bundle.putParcelable("notification_event", eventParcelable);
		// The action has no separator: authority "a.b" and name "play" give "a.bplay". The
		// parcelable goes under the key "notification_event". The broadcast is sent before the
		// insert, so listeners hear of the event even if the insert later fails.
		SdkSettings.BroadcastHelper.sendBroadcast(authority + eventParcelable.name(), bundle);
		
		Uri result = null;
		// The event must be a VirtuosoEvent, or this cast throws.
		ContentValues cVals =  ((VirtuosoEvent)event).getContentValues();
		// The user id from the settings replaces any user id already in the values.
		cVals.put(EventColumns.USER_ID, backplaneSettings.getUserId());
		// The values must hold TIME, CUSTOM and HAS_NUMERIC_DATA, since logEventCreation
		// dereferences them.
		logEventCreation(cVals, authority);
		try {
			 // Any exception from the insert is logged and the method returns null.
			 result = contentResolver.insert(EventColumns.CONTENT_URI(authority), cVals);
		} catch (Exception e) {
			CnCLogger.Log.e("Failed to insert event in to db.", e);
		}
	 	return result;
	}
	
	@Override
	public void deleteAllEvents() {
	 	int count = contentResolver.delete(EventColumns.CONTENT_URI(authority), null, null);
	 	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Deleted: " + count);
	}
	
	/**
	 * Delete the events up to and including the event with the ID supplied
	 */
	public void deleteEventsTo(int eventId) {
		// The bound is inclusive and is concatenated into the clause, not bound as an argument.
		int count = contentResolver.delete(EventColumns.CONTENT_URI(authority), EventColumns._ID + "<=" + eventId, null);
	 	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Deleted: " + count);
	}
	
	@Override
	public void deleteEventsToTimeStamp(long timeStamp) {
		// Removes every event whose TIME is at or before the given value, inclusive.
		int count = contentResolver.delete(EventColumns.CONTENT_URI(authority), EventColumns.TIME + "<=" + timeStamp, null);
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Deleted: " + count);
	}
	
	@Override
	public List<IVirtuosoEvent> getEvents() {
		// A value of -1 for limit and lastId means no row cap and no id filter.
		return getEvents(null, null, -1, -1);
	}
	
	@Override
	public List<IVirtuosoEvent> getEventsForAssetUuid(String event, String assetUuid) {
		return getEvents(event, assetUuid, -1, -1);
	}

	@Override
	public List<IVirtuosoEvent> getEvents(String event) {
		return getEvents(event, null, -1, -1);
	}
	
	@Override
	public List<IVirtuosoEvent> getEvents(int limit, int lastId) {
		return getEvents(null, null, limit, lastId);
	}
	
	/**
	 * Returns matching events in ascending id order. A non-empty name always filters. lastId > -1
	 * wins over assetUuid, so the uuid is ignored when both are given. For example, "play" with
	 * lastId 10 and uuid "u" uses the name-and-id clause with "10" appended and args {"play"}.
	 */
	public List<IVirtuosoEvent> getEvents(String event, String assetUuid, int limit, int lastId) {
		List<IVirtuosoEvent> events = new ArrayList<IVirtuosoEvent>();
		Cursor c = null;
		try {
			String where = null;
			String [] args = null;
			
			if (!TextUtils.isEmpty(event)) {
				if (lastId > -1) {
					where = Event.Query.WHERE_NAME_IS_AND_ID_GREATER_THAN + lastId;
					args = new String[] {event};
				} else if (!TextUtils.isEmpty(assetUuid)) {
					where = Event.Query.WHERE_NAME_IS_AND_UUID_IS;
					args = new String[] {event, assetUuid};
				} else {
					where = Event.Query.WHERE_NAME_IS;
					args = new String[] {event};
				}
			} else if (lastId > -1) {
				where = Event.Query.WHERE_ID_GREATER_THAN + lastId;
			} else if (!TextUtils.isEmpty(assetUuid)) {
				where = Event.Query.WHERE_UUID_IS;
				args = new String[] {assetUuid};
			}
			// Ascending _id order lets a caller page forward by passing the last id it saw.
			c = contentResolver.query(EventColumns.CONTENT_URI(authority), null, where, args, "_id ASC");
			if (c != null) {
				// Column indexes are looked up once per cursor rather than once per row.
				int idIndex = c.getColumnIndex(EventColumns._ID);
				int timeIndex =  c.getColumnIndex(EventColumns.TIME);
				int nameIndex =  c.getColumnIndex(EventColumns.NAME);
				int assetIndex =  c.getColumnIndex(EventColumns.ASSET_ID);
				int stringIndex =  c.getColumnIndex(EventColumns.STRING_DATA);
				int numericIndex =  c.getColumnIndex(EventColumns.NUMERIC_DATA);
				int numericAvailableIndex =  c.getColumnIndex(EventColumns.HAS_NUMERIC_DATA);
				int bearerIndex =  c.getColumnIndex(EventColumns.BEARER);
				int customIndex =  c.getColumnIndex(EventColumns.CUSTOM);
				int userIndex =  c.getColumnIndex(EventColumns.USER_ID);
				int contentUuidIndex = c.getColumnIndex(EventColumns.ASSET_UUID);
				int appStateIndex = c.getColumnIndex(EventColumns.APP_STATE);
				int uuidIndex = c.getColumnIndex(EventColumns.EVENT_UUID);
				
				// With limit 3, max becomes 2 and drops to 1, 0, then -1 after the third add, so
				// exactly three rows come back. A limit of zero or less leaves the list uncapped.
				int max = Integer.MAX_VALUE;
				if (limit > 0)
					max = limit - 1;
				IEngVEvent e;
				while ( c.moveToNext() ){
					boolean custom = c.getInt(customIndex) != 0; 
					int id = c.getInt(idIndex);
					boolean numericAvailable = c.getInt(numericAvailableIndex) != 0;
					// When the numeric flag is set, the numeric constructor is used and the string
					// column is attached afterwards only if it is non-empty. Otherwise the string
					// column goes straight to the constructor, even when null.
					if (numericAvailable) {
						e = new VirtuosoEvent(String.valueOf(id),
								c.getLong(timeIndex),
								c.getString(nameIndex),
								c.getString(assetIndex),
								c.getLong(numericIndex),
								c.getString(bearerIndex),
								custom, 
								c.getString(userIndex),
								c.getString(contentUuidIndex),
								c.getString(appStateIndex),
								c.getString(uuidIndex));
		
						String data = c.getString(stringIndex);
						if (data != null && data.length() > 0) e.setData(data);
					} else {
						e = new VirtuosoEvent(String.valueOf(id),
								c.getLong(timeIndex),
								c.getString(nameIndex),
								c.getString(assetIndex),
								c.getString(stringIndex),
								c.getString(bearerIndex),
								custom, 
								c.getString(userIndex),
								c.getString(contentUuidIndex),
								c.getString(appStateIndex),
								c.getString(uuidIndex));
					}
					
					events.add(e);
					if (--max < 0) break;
				}
			}
		} finally {
			// The cursor is closed even if building an event throws.
			if (c != null) c.close();
		}
		
		return events;
	}
	
	@Override
	public boolean checkEventExistsForAssetInTimeframe(String event, String assetUUID, long timeFrame) {
		// Both the name and the asset uuid must be non-empty, or this throws.
		if (TextUtils.isEmpty(event) || TextUtils.isEmpty(assetUUID)) throw new IllegalArgumentException("event name and uuid may not be null");
		Cursor c = null;
		boolean foundWithinWindow = false;
		try {
			// timeFrame is a strict lower bound on the timestamp. Any matching row at all makes
			// the result true.
			String queryString = Event.Query.WHERE_NAME_IS_AND_ASSET_IS_AND_TIMESTAMP_GREATER_THAN + timeFrame;
			String [] args = {event, assetUUID };
			c = contentResolver.query(EventColumns.CONTENT_URI(authority), null, queryString, args, null);
			if (c != null) {
			 	if (c.getCount() > 0) {
			 		foundWithinWindow = true;
			 	}
			}
		} finally {
			if (c != null) c.close();
		}
		return foundWithinWindow;
	}
	
	/**
	 * A null value is written as the text "null" by StringBuilder, so missing columns still
	 * produce a line.
	 */
	private static StringBuilder appendToBuilder(StringBuilder sb, String name, String value) {
		sb.append(name);
		sb.append(": ");
		sb.append(value);
		sb.append("\r\n");
		return sb;
	}
	
	/**
	 * Builds a brace-wrapped block of "key: value" lines. ldata is added only when
	 * HAS_NUMERIC_DATA equals 1. The block is built on every call, but it is written out only at
	 * DEBUG level.
	 */
	public static void logEventCreation(ContentValues cVals, String authority) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\r\n");
		appendToBuilder(sb, "name", cVals.getAsString(EventColumns.NAME));
		appendToBuilder(sb, "timestamp", cVals.getAsLong(EventColumns.TIME).toString());
		appendToBuilder(sb, "asset_id", cVals.getAsString(EventColumns.ASSET_ID));
		appendToBuilder(sb, "asset_uuid", cVals.getAsString(EventColumns.ASSET_UUID));
		appendToBuilder(sb, "uuid", cVals.getAsString(EventColumns.EVENT_UUID));
		appendToBuilder(sb, "app_state", cVals.getAsString(EventColumns.APP_STATE));
		appendToBuilder(sb, "bearer", cVals.getAsString(EventColumns.BEARER));
		appendToBuilder(sb, "custom", cVals.getAsInteger(EventColumns.CUSTOM).toString());
		
		boolean numericAvailable = cVals.getAsInteger(EventColumns.HAS_NUMERIC_DATA).intValue() == 1;
		if (numericAvailable) {
			appendToBuilder(sb, "ldata", cVals.getAsLong(EventColumns.NUMERIC_DATA).toString() );
		}
		
		appendToBuilder(sb, "sdata", cVals.getAsString(EventColumns.STRING_DATA));
		
		appendToBuilder(sb, "user_id", cVals.getAsString(EventColumns.USER_ID));
		
		sb.append("\r\n}");
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("Adding Event: " + cVals.getAsString(EventColumns.NAME) + " action(" + authority + cVals.getAsString(EventColumns.NAME) + ") Data: " + sb.toString());
	}
}
