package com.briridor.virtuososdk.database.impl.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Defines the query constants for the feed table.
 * The columns of the table contain the following information:
 * - id, the table id of the feed
 * - feedUuid, the identity of the feed
 * - feedType, the type of the feed
 * - bitRate, the bit rate preference
 * - creationTime, the time when the feed item was created in the table
 * - updateTime, the most recent update time of the feed
 * - maxItems, the maximum number of items in the feed
 * - deleteItems, deleteItemsAfter, pendingItems and downloadSequentially flags
 */
final public class Feed
{
	private Feed() {}
	
	public static class Sort {
		private Sort() {}
		/**
		 * Pending feeds are processed oldest first by creation time.
		 */
		public static final String PENDING_ITEMS_SORT = FeedColumns.CREATION_TIME + " ASC";
	}
	
	/**
	 * List of supported WHERE constraints for querying feed table values
	 */
	public static class Query {
		private Query() {}
		
	    public static final String WHERE_FEED_UUID_IS = FeedColumns.FEED_UUID + "=?";
	    /**
	     * Pending items are stored as the integer 1, matching what markPendingItems writes.
	     */
	    public static final String WHERE_PENDING_ITEMS = FeedColumns.PENDING_ITEMS + "=1";
	}
	
	public static class Transaction {
		private Transaction() {}
		
		/**
		 * Updates every feed row matching the uuid; an unknown uuid updates nothing and raises no
		 * error.
		 */
		public static void markPendingItems(Context context, String authority, String feedUuid, boolean hasPendingItems) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("marking collection: has pending items: " + feedUuid);
			ContentResolver cr = context.getContentResolver();
			ContentValues cv = new ContentValues();
			// Booleans are stored as 1 or 0 so WHERE_PENDING_ITEMS can match on "=1".
			cv.put(FeedColumns.PENDING_ITEMS, hasPendingItems ? 1 : 0);
			String selection = FeedColumns.FEED_UUID + "=?";
			String[] selectionArgs = {feedUuid};
			cr.update(FeedColumns.CONTENT_URI(authority), cv, selection, selectionArgs);
		}
	}
	
	public static final class FeedColumns implements BaseColumns {
		private FeedColumns() {}
		// The column definitions
		public final static String _ID = BaseColumns._ID;
		public final static String FEED_UUID = "feedUuid";
		public final static String FEED_TYPE = "feedType";
		public final static String BIT_RATE = "bitRate";
		public final static String CREATION_TIME = "creationTime";
		/**
		 * The stored column name is spelled "udpateTime"; changing it would detach existing
		 * databases.
		 */
		public final static String UPDATE_TIME = "udpateTime";
		public final static String DELETE_ITEMS = "deleteItems";
		public final static String MAX_ITEMS = "maxItems";
		public final static String FEED_DELETE_AFTER_DOWNLOAD = "deleteItemsAfter";
		public final static String PENDING_ITEMS = "pendingItems";
		public final static String FEED_DOWNLOAD_SEQUENTIALLY = "downloadSequentially";

		public final static Uri CONTENT_URI(String authority) {
			return Uri.parse("content://" + authority + "/feed");
		}

		public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.feed";
		public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.feed";
	}

	/**
	 * Marker for a feed setting that has no value.
	 */
	public final static int UNSET = -1;
}
