package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.briridor.virtuososdk.Common;

/**
 * Column names and queries for playlist item rows. The MIME types still use the smartqueue name.
 */
public final class Playlist {

    /**
     * Lists all the item columns in table order.
     */
    public static String[] FULL_PROJECTION = {Columns._ID, Columns.PLAYLIST_NAME, Columns.ASSET_ID,
            Columns.INDEX, Columns.DOWNLOAD_COMPLETE, Columns.PENDING, Columns.DELETED,
            Columns.EXPIRED, Columns.ITEM_STATE, Columns.PENDING_DATE, Columns.PLAYBACK_DATE};

    private Playlist(){}

	/**
	 * Columns that are used to manage the content of the playlist.
	 */
	public static final class Columns implements BaseColumns {
		
		public static final String _ID = "_id";
		/**
		 * The Playlist name column. 
		 */
		public static final String PLAYLIST_NAME = "queueName";
		/**
		 * The asset_id column in the smart queue
		 */
		public static final String ASSET_ID = "assetId";
		/**
		 * The index column within the playlist
		 */
		public static final String INDEX = "assetIndex";
		/**
		 * The download complete column.
		 */
		public static final String DOWNLOAD_COMPLETE = "complete";
		/**
		 * The pending column
		 */
		public static final String PENDING = "pending";
		/**
		 * The deleted column. 
		 */
		public static final String DELETED = "deleted";
		/**
		 * The expired column.
		 */
		public static final String EXPIRED = "expired";
		/**
		 * The item state column.
		 */
		public static final String ITEM_STATE = "itemState";
		/**
		 * The pending date column. 
		 */
		public static final String PENDING_DATE = "pendingDate";
		/**
		 * The playback date column.
		 */
		public static final String PLAYBACK_DATE = "playbackDate";

		
    	private Columns() {}
    	
    	// playlist items have their own type
    	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.smartqueue";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.smartqueue";

    	/**
    	 * Gets the content URI for the column.
    	 * @param authority the base prefix for this specific implementation.
    	 * @return the URI
    	 */
    	public static final Uri CONTENT_URI(String authority) {return Uri.parse("content://"+authority+"/internal/playlistitem");}
	}
	
	/**
	 * Query values that are used to interact with the playlist
	 */
	public static final class Query {
		
		private Query() {}
		
		public static final String WHERE_NAME_IS = Columns.PLAYLIST_NAME + "=?";
		public static final String WHERE_ID_IS = Columns._ID + "=?";
		public static final String WHERE_ASSETID_IS = Columns.ASSET_ID + "=?";
		public static final String WHERE_NAME_IS_AND_ASSETID_IS = Columns.PLAYLIST_NAME + "=? AND "+ Columns.ASSET_ID + "=?";
		/**
		 * The status ordinal is baked into the query string, so reordering PlaylistItemStatus
		 * changes which stored rows match.
		 */
		public static final String WHERE_ITEM_STATE_IS_CREATE_IN_PROCESS = Columns.ITEM_STATE + "=" + Common.PlaylistItemStatus.CREATE_IN_PROCESS.ordinal();
		/**
		 * A pending item counts unless its auto-download was cancelled. The pending flag is stored
		 * as 1.
		 */
		public static final String WHERE_ITEM_IS_PENDING = Columns.PENDING + "=1 AND "+Columns.ITEM_STATE + "!=" + Common.PlaylistItemStatus.AUTODOWNLOAD_CANCELLED.ordinal();
		public static final String WHERE_ASSETID_IS_AND_CREATED = Columns.ASSET_ID + "=? AND "+Columns.ITEM_STATE + "=" + Common.PlaylistItemStatus.CREATED.ordinal();
	}
}
