package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The definition of constants used in the Event table: the column names, the content URI
 * and the query fragments used on the table.  The columns include:
 * - Id : unique, sequential Id allocated each time an event is created.
 * - eventName: The name of the event.
 * - assetId: The asset id associated with the event.
 * - assetUUID: The UUID of the asset.
 * - eventUUID : The UUID of the event
 * - timestamp: The time of creation of the event.
 * - appState: The app state.
 * - hasNumericData: Indicates if there is numeric data associated with the event
 * - numericData: The numeric data
 * - stringData: The text data associated with the event
 * - bearer: The connection details of the event
 * - custom: Whether or not the event is a custom event.
 * - userId: The user Id
 */
public final class Event
{
		/**
		 * Only a namespace for nested constants, so no instances are allowed.
		 */
		private Event() {}

		/**
		 * Column names shared by inserts, queries and cursor reads; renaming a value here changes
		 * which database column every caller touches.
		 */
		public static final class EventColumns implements BaseColumns {
			private EventColumns() {}

			public final static String _ID = BaseColumns._ID;
			public final static String NAME = "eventName";
			/**
			 * The stored column is "timeStamp" with a capital S, which differs from the
			 * "timestamp" key used in log output.
			 */
			public final static String TIME = "timeStamp";
			public final static String ASSET_ID = "assetId";
			public final static String ASSET_UUID = "assetUuid";
			public final static String EVENT_UUID = "eventUuid";
			public final static String APP_STATE = "appState";
			public final static String HAS_NUMERIC_DATA = "hasNumericData";
			public final static String NUMERIC_DATA = "numericData";
			public final static String STRING_DATA = "stringData";
			public final static String BEARER = "bearer";
			public final static String CUSTOM = "custom";
			/**
			 * Unlike the other columns this name uses an underscore; queries and inserts must use
			 * the constant, not a guessed spelling.
			 */
			public final static String USER_ID = "user_id";	
					
			/**
			 * The URI is built per call from the caller's authority, so each host app addresses
			 * its own provider; the table path is always "/event".
			 */
			public final static Uri CONTENT_URI(String authority)
			{
				return Uri.parse("content://" + authority + "/event");
			}

			public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.event";
			public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.event";
			/**
			 * Key name only; nothing in this table definition reads it.
			 */
			public final static String PROVIDER = "provider";
		}
		
		/**
		 * Defines useful query statements on the table.
		 */
		public static final class Query {
			/**
			 * Holds only selection fragments, so it is never instantiated.
			 */
			private Query() {}
			
			/**
			 * Select statement for retrieving an instance where the asset uuid matches a string value.
			 */
			public static final String WHERE_UUID_IS = EventColumns.ASSET_UUID + "=?";
			/**
			 * Select statement for retrieving an instance where the event name matches a string value.
			 */
			public static final String WHERE_NAME_IS = EventColumns.NAME + "=?";
			
			/**
			 * Select statement for retrieving an instance where the event name and the asset uuid match string values.
			 */
			public static final String WHERE_NAME_IS_AND_UUID_IS = EventColumns.NAME + "=? AND " + EventColumns.ASSET_UUID + "=?";
			
			/**
			 * Select statement for retrieving an instance where the event name matches a string value and the event id is greater than a request value.
			 */
			public static final String WHERE_NAME_IS_AND_ID_GREATER_THAN = EventColumns.NAME + "=? AND " + EventColumns._ID + ">";
			
			/**
			 * Select statement for retrieving items where the id is bigger than a request value.
			 */
			public static final String WHERE_ID_GREATER_THAN = EventColumns._ID + ">";
			
			/**
			 * Select statement for retrieving items where the name and asset uuid match and the timestamp is greater than a request value.
			 */
			public static final String WHERE_NAME_IS_AND_ASSET_IS_AND_TIMESTAMP_GREATER_THAN = EventColumns.NAME + "=? AND " + EventColumns.ASSET_UUID + "=? AND " + EventColumns.TIME + ">";
		}
}
