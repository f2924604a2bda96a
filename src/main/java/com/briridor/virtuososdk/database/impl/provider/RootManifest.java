package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RootManifest {
    private RootManifest() {}
    
    /**
     * SUB_UUID and LINE both map to the "line" column, so a projection that names both would
     * select that column twice.
     */
    public static String[] FULL_PROJECTION = {
        RootManifestColumns._ID,
        RootManifestColumns.FILE_UUID,
        RootManifestColumns.SUB_UUID,
        RootManifestColumns.LANG, 
        RootManifestColumns.TYPE, 
        RootManifestColumns.SUB_FOLDER           
    };

    
    
    public static final class RootManifestColumns implements BaseColumns
    {
        private RootManifestColumns() { }

        /**
         * A new Uri is parsed on every call. The authority must match the one the provider is
         * registered under, or resolver calls will not reach it.
         */
        public static final Uri CONTENT_URI(String authority) { return Uri.parse("content://" + authority + "/manifest"); }
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.manifest"; 
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.manifest"; 
        /**
         * The UUID of the file being stored
         */
        public static final String FILE_UUID = "uuid";
        /**
         * The line column
         */
        public static final String LINE = "line";
        /**
         * The sub UUID, stored in the line column
         */
        public static final String SUB_UUID = "line";
        /**
         * Language or other parameters of the file
         */
        public static final String LANG = "lang";
        /**
         * The type of the file
         */
        public static final String TYPE = "type";
        /**
         * The sub folder column
         */
        public static final String SUB_FOLDER = "sub_folder";
        /**
         * The _id column of the row . As declared in {@link BaseColumns}
         */
        public static final String _ID = BaseColumns._ID;
    }
    
    /**
     * Convenience selection definitions for the root manifest
     */
    public static final class Query {

        private Query() {}
        /**
         * Search for items where ID matches
         */
        public static final String WHERE_ID_IS = RootManifestColumns._ID + "=?";
        /**
         * Search for items where file UUID matches
         */
        public static final String WHERE_FILE_UUID_IS =  RootManifestColumns.FILE_UUID + "=?";
    }
    
}
