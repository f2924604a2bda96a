package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/** @hide */
public final class AdVideoCache {

    /**
     * default projection for queries.
     */
    public static final String[] DEFAULT_PROJECTION = new String[]{
            AdVideoCache.Columns._ID,
            AdVideoCache.Columns.AD_URL,
            AdVideoCache.Columns.EXPECTED_SIZE,
            AdVideoCache.Columns.CONTENT_LENGTH,
            AdVideoCache.Columns.CURRENT_SIZE,
            AdVideoCache.Columns.FILE_PATH,
            AdVideoCache.Columns.ERROR_TYPE,
            AdVideoCache.Columns.CREATION_TIME,
            AdVideoCache.Columns.MODIFY_TIME,
            AdVideoCache.Columns.COMPLETE_TIME,
            AdVideoCache.Columns.STATUS_CODE,
            AdVideoCache.Columns.ERROR_COUNT,
            AdVideoCache.Columns.CONTENT_STATE,
            AdVideoCache.Columns.PENDING,
            AdVideoCache.Columns.META_DATA,
            AdVideoCache.Columns.MIME_TYPE,
            AdVideoCache.Columns.CLIENT_AUTHORITY
    };


    /**
     * Constants for the ad video table.
     */
    public static final class Columns implements BaseColumns {

        /**
         * The content:// style URL for this table
         *
         * @param authority unique string to identify the content provider
         * @return uri for the table
         */
        public static final Uri CONTENT_URI(String authority) {
            return Uri.parse("content://" + authority + "/advideo");
        }

        public static Uri MEDIA_DOWNLOAD_QUEUE_URI(String authority) {
            return Uri.parse("content://" + authority + "/advideo" + "/next");
        }

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of assets.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.advideo";

        /**
         * The MIME type of a {@link #CONTENT_URI} subdirectory of a single asset.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.advideo";

        /**
         * The URL from which this asset is retrieved from. This should be unique
         * for the asset
         * <P>Type: TEXT</P>
         */
        public static final String AD_URL = "assetUrl";

        /**
         * Expected size of the file if known
         * <P>Type: INTEGER</P>
         */
        public static final String EXPECTED_SIZE = "expectedSize";

        /**
         * Potential content length provided by the server headers for the reference
         * of the apps
         * <P>Type: INTEGER</P>
         */
        public static final String CONTENT_LENGTH = "contentLength";

        /**
         * The actual current size of the file
         * <P>Type: INTEGER</P>
         */
        public static final String CURRENT_SIZE = "currentSize";

        /**
         * The file system file path for this file
         * The path contains authority info followed by the target file
         * <P>Type: TEXT</P>
         */
        public static final String FILE_PATH = "filePath";

        /**
         * The last error that occurred during download attempts
         * <P>Type: INTEGER</P>
         */
        public static final String ERROR_TYPE = "errorType";

        /**
         * The time the asset record was created on the device. Use this to sort on
         * download priority.
         * <P>Type: INTEGER</P>
         */
        public static final String CREATION_TIME = "creationTime";

        /**
         * The time the asset record was last modified by the sql engine
         * <P>Type: INTEGER</P>
         */
        public static final String MODIFY_TIME = "modifyTime";

        /**
         * The time that the asset file completed its download
         * <P>Type: INTEGER</P>
         */
        public static final String COMPLETE_TIME = "completeTime";

        /**
         * The last http status code seen for this asset
         * <P>Type: INTEGER</P>
         */
        public static final String STATUS_CODE = "httpStatusCode";

        /**
         * The number of times an asset has failed during download sessions
         * <P>Type: INTEGER</P>
         */
        public static final String ERROR_COUNT = "errorCount";

        /**
         * The current download state of the asset.
         * <P>Type: INTEGER</P>
         */
        public static final String CONTENT_STATE = "contentState";

        /**
         * Boolean flag for whether an item is pending or has been downloaded
         * 1 is pending, 0 is complete
         * <P>Type: INTEGER</P>
         */
        public static final String PENDING = "pending";

        /**
         * Arbitrary client meta data blob
         * <P>Type: String</P>
         */
        public static final String META_DATA = "metadata";

        /**
         * The mime type value in the table should always be in lower case.
         */
        public static final String MIME_TYPE = "mimeType";

        /**
         * The client authority set on the original content URI from the client caller.
         */
        public static final String CLIENT_AUTHORITY = "clientAuthority";

        /**
         * Private constructor to prevent instantiation
         */
        private Columns() {
        }
    }

    /**
     * private constructor for abstract reference class
     */
    private AdVideoCache() {
    }

    /**
     * Constants for querying asset table items.
     */
    public static final class Query {
        /**
         * WHERE clause to query asset record by URL
         */
        public static final String WHERE_URL_IS = AdVideoCache.Columns.AD_URL + "=?";
        /**
         * WHERE clause to query asset by ID
         */
        public static final String WHERE_ID_IS = AdVideoCache.Columns._ID + "=?";
        /**
         * WHERE clause to query asset by file path
         */
        public static final String WHERE_FILE_PATH_IS = AdVideoCache.Columns.FILE_PATH + "=?";
        /**
         * WHERE clause to query pending auto created assets with the supplied asset
         * path
         */
        public static final String WHERE_ASSET_ID_IS_AND_PENDING_AUTO_CREATED = AdVideoCache.Columns.FILE_PATH + "=? AND " + AdVideoCache.Columns.PENDING + "=1";
        /**
         * WHERE clause to query deleted assets
         */
        public static final String WHERE_DELETED = AdVideoCache.Columns.CONTENT_STATE + "=1";

        /**
         * Private Constructor except for providing inner class constants
         */
        private Query() {
        }
    }
}
