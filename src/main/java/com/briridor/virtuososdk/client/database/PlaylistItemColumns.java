/*
 * Holds the string names for playlist item values as constants; the private constructor keeps the
 * class from being instantiated.
 */
package com.briridor.virtuososdk.client.database;

public class PlaylistItemColumns {
    // This class cannot be instantiated
    private PlaylistItemColumns() {}
    
    public static final String _ID = "_id";
    public static final String ASSET_ID = "assetId";
    public static final String STATUS = "itemState";
    /**
     * PLAYED_BACK and LAST_PENDING map to date names, and DOWNLOADED maps to "complete".
     */
    public static final String PLAYED_BACK = "playbackDate";
    public static final String DOWNLOADED = "complete";
    public static final String DELETED = "deleted";
    public static final String EXPIRED = "expired";
    public static final String PENDING = "pending";
    public static final String LAST_PENDING = "pendingDate";

}
