package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/** @hide */
public final class AdTrackingBeacon {

    /**
     * default projection for queries.
     */
    public static String[] DEFAULT_PROJECTION = new String[] {
            AdTrackingBeacon.Columns._ID,
            AdTrackingBeacon.Columns.AD_ID,
            AdTrackingBeacon.Columns.URL,
            AdTrackingBeacon.Columns.NAME,
            AdTrackingBeacon.Columns.TYPE,
            AdTrackingBeacon.Columns.OFFSET,
            AdTrackingBeacon.Columns.CREATIVE_ID
    };

    /**
     * beacon type used for tracking beacons recorded in the advert
     */
    public static final int TRACKING_TYPE = 0;

    /**
     * beacon type used for impression beacons recorded in the advert
     */
    public static final int IMPRESSION_TYPE = 1;

    /**
     * Constants for the video tracking events within a VAST Advert.
     */
    public static final class Columns implements BaseColumns {

        /**
         * The content:// style URL for this table
         * @param authority unique string to identify the content provider
         * @return uri string for the table
         */
        public static final String BASE_CONTENT_FOR_AUTHORITY(String authority) {
            // Kept as a plain string so callers can append path segments before parsing, for
            // example an id to address one beacon row.
            return "content://" + authority + "/adtracking";
        }
        /**
         * The content:// style URL for this table
         * @param authority unique string to identify the content provider
         * @return uri for the table
         */
        public static final Uri CONTENT_URI(String authority) {
            // Parses the same base string, so both methods always agree on the table path.
            return Uri.parse(BASE_CONTENT_FOR_AUTHORITY(authority));
        }

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of beacons.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.vastbeacon";

        /**
         * The MIME type of a {@link #CONTENT_URI} subdirectory of a single beacon.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.vastbeacon";

        /**
         * The key for the string reference for the ad this tracking relates to
         * <P>Type: TEXT</P>
         */
        public static final String AD_ID = "adid";


        /**
         * The url that should attempt to be retrieved to mark the tracking event
         * <P>Type: TEXT</P>
         */
        public static final String URL = "url";

        /**
         * The name of the tracking event
         * <P>Type: TEXT</P>
         */
        public static final String NAME = "name";

        /**
         * optional offset time for the event represented as a string
         * <P>Type: TEXT</P>
         */
        public static final String OFFSET = "videoOffset";

        /**
         * The id of the creative where the tracking was extracted from
         * <P>Type: TEXT</P>
         */
        public static final String CREATIVE_ID = "creativeid";

        /**
         * the type of event this is
         * type: INTEGER
         */
        public static final String TYPE = "type";

        /**
         * Private constructor to prevent instantiation
         */
        private Columns() {}
    }

    /**
     * private constructor for abstract reference class
     */
    private AdTrackingBeacon() {}

    /**
     * Constants for querying tracking events
     */
    public static final class Query {
        /** WHERE clause to query tracking by ID */
        public static final String WHERE_ID_IS = Columns._ID + "=?";
        /** WHERE clause to query tracking by advertid and type */
        public static final String WHERE_AD_ID_AND_TYPE_IS = Columns.AD_ID + "=? AND " + Columns.TYPE + "=?";

        /**
         * Private constructor to prevent instantiation
         */
        private Query() {}
    }
}
