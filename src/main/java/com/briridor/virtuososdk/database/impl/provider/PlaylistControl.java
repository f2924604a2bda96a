package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and queries for playlist control rows, with one row per named playlist.
 */
public final class PlaylistControl {
	
    /**
     * Lists all the control columns.
     */
    public static String[] FULL_PROJECTION = {PlaylistControl.Columns._ID, PlaylistControl.Columns.PLAYLIST_CONTROL_NAME, PlaylistControl.Columns.ASSET_HISTORY_CONSIDERED, PlaylistControl.Columns.PLAYBACK_REQUIRED, PlaylistControl.Columns.SEARCH_FROM_BEGINNING_ENABLED, PlaylistControl.Columns.PENDING_COUNT, PlaylistControl.Columns.STATUS};

    private PlaylistControl(){}

	/**
	 * Columns used to control a playlist
	 */
	public static final class Columns implements BaseColumns {
        private Columns() {}

        public static final String _ID = "_id";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.smartqueuecontrol";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.smartqueuecontrol";
    	
    	/**
    	 * Content URI for this table. 
    	 */
    	public static final Uri CONTENT_URI(String authority) {return Uri.parse("content://"+authority+"/internal/playlist");}
    	
    	/**
    	 * The name of the playlist. 
    	 */
    	public static final String PLAYLIST_CONTROL_NAME = "name";

		/**
		 * Specifies whether assets in the asset table should be considered when downloading a given playlist
		 */
		public static final String ASSET_HISTORY_CONSIDERED = "assetHistory";

		/**
		 * If true, then this queue has also been marked for playback. 
		 */
		public static final String PLAYBACK_REQUIRED = "playbackRequired";
		
		/**
		 * Whether searching from the beginning is enabled for this queue.
		 */
		public static final String SEARCH_FROM_BEGINNING_ENABLED = "searchFromBeginning";
		
		/**
		 * The number of pending items in the playlist.
		 */
		public static final String PENDING_COUNT = "pendingCount";
		
		/**
		 * Status of the playlist
		 */
		public static final String STATUS = "status";
    }

	/**
	 * Queries for working with the Playlist table
	 */
	public static final class Query {
		
		private Query() {}
		
		/**
		 * Searches by name
		 */
		public static final String WHERE_NAME_IS = Columns.PLAYLIST_CONTROL_NAME + "=?";
		/**
		 * Query that returns playlist that have an asset id provided in the select args
		 */
		public static final String WHERE_PLAYLIST_HAS_ASSET_ID = Columns.PLAYLIST_CONTROL_NAME + " IN(SELECT " + Playlist.Columns.PLAYLIST_NAME + " FROM assetQueue WHERE " + Playlist.Query.WHERE_ASSETID_IS + ")";
		/**
		 * Query used to find playlists for which an asset failed creation
		 */
		public static final String WHERE_ASSET_CREATE_FAILED = Columns.STATUS + "=2";
	}
}
