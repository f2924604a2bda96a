package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.Collections;

/** @hide */
public final class Advert {
    /**
     * Default projection for advert queries
     */
    public static String[] DEFAULT_PROJECTION = new String[]{
            Advert.Columns._ID,
            Advert.Columns.AD_ID,
            Advert.Columns.ASSET_ID,
            Advert.Columns.SEQUENCE,
            Advert.Columns.SYSTEM,

            Advert.Columns.MODIFY_TIME,
            Advert.Columns.REFRESH_TIME,
            Advert.Columns.TITLE,
            Advert.Columns.DESCRIPTION,
            Advert.Columns.VERIFICATION_URL,

            Advert.Columns.URL,
            Advert.Columns.TIME_OFFSET,
            Advert.Columns.BREAK_TYPE,
            Advert.Columns.BREAK_ID,
            Advert.Columns.REPEAT_AFTER,
            Advert.Columns.BREAK_SOURCE_ID,

            Advert.Columns.UPDATING,
            Advert.Columns.FOLLOW_REDIRECT,
            Advert.Columns.VMAP_TRACKING,
            Advert.Columns.START_TIME,
            Advert.Columns.DURATION,

            Advert.Columns.INACTIVE

    };


    /**
     * Constants for the ad primary table of the VAST provider.
     */
    public static final class Columns implements BaseColumns {
        /**
         * The content:// style URL for this table
         * @param authority unique string to identify the content provider
         * @return uri for the table
         */
        public static final Uri CONTENT_URI(String authority) {
            return Uri.parse("content://" + authority + "/vastad");
        }

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of adverts.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.vastad";

        /**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single advert.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.vastad";

        /**
         * The ad id for key referencing the ad
         * <P>Type: TEXT</P>
         */
        public static final String AD_ID = "adid";

        /**
         * The id for the asset referencing this ad
         * <P>Type: TEXT</P>
         */
        public static final String ASSET_ID = "assetid";

        /**
         * The sequence number of the ad
         * <P>Type: INTEGER</P>
         */
        public static final String SEQUENCE = "seq";

        /**
         * The system that provided the ad
         * <P>Type: TEXT</P>
         */
        public static final String SYSTEM = "adsystem";


        /**
         * The time the asset record was last modified by the sql engine
         * <P>Type: INTEGER</P>
         */
        public static final String MODIFY_TIME = "modifyTime";

        /**
         * The time when the advert should be refreshed.
         * <P>Type: INTEGER</P>
         */
        public static final String REFRESH_TIME = "refreshTime";

        /**
         * The title of the ad
         * <P>Type: TEXT</P>
         */
        public static final String TITLE = "title";

        /**
         * The description of the ad
         * <P>Type: TEXT</P>
         */
        public static final String DESCRIPTION = "descript";

        /**
         * The error url string for the ad
         * <P>Type: TEXT</P>
         */
        public static final String ERROR_URL = "error";

        /**
         * The verification url, stored in the error url column
         * <P>Type: TEXT</P>
         */
        public static final String VERIFICATION_URL = ERROR_URL;

        /**
         * The vast url from which this ad was sourced
         * <P>Type: TEXT</P>
         */
        public static final String URL = "url";

        /**
         * The time offset of the ad
         * <P>Type: TEXT</P>
         */
        public static final String TIME_OFFSET = "timeOffset";

        /**
         * The type of break for the ads. eg. pre, post, mid
         * <P>Type: TEXT</P>
         */
        public static final String BREAK_TYPE = "breakType";

        /**
         * Unique string to relate multiple adverts to the same break
         * <P>Type: TEXT</P>
         */
        public static final String BREAK_ID = "breakId";

        /**
         * The length of time to wait before repeating the same advert
         * in seconds.
         * <P>Type: TEXT</P>
         */
        public static final String REPEAT_AFTER = "repeatAfter";

        /**
         * The source of the break that this ad was derived
         * <P>Type: TEXT</P>
         */
        public static final String BREAK_SOURCE_ID = "sourceId";

        /**
         * The unique identifier for this stream when embedded controlled
         * <P>Type: TEXT</P>
         */
        public static final String STREAM_ID = BREAK_ID;
        /**
         * The source identifier for this stream when embedded controlled.
         * This is essentially a master id to map back to multiple VPAID
         * creative/ad assets
         * <P>Type: TEXT</P>
         */
        public static final String MASTER_MANIFEST = BREAK_SOURCE_ID;

        /**
         * Whether this is in the updating state
         * <P>Type: TEXT</P>
         */
        public static final String UPDATING = "allowMulti";

        /**
         * Whether multiple entries are allowed, stored in the same column as {@link #UPDATING}
         * <P>Type: TEXT</P>
         */
        public static final String ALLOW_MULTIPLE = "allowMulti";

        /**
         * Whether the follow redirects setting is required.
         * <P>Type: BOOLEAN</P>
         */
        public static final String FOLLOW_REDIRECT = "followRedirects";

        /**
         * If the vmap tracking method is required
         * <P>Type: INTEGER</P>
         */
        public static final String VMAP_TRACKING = "vmapTracking";

        /**
         * The start time in seconds when the adBreak occurs
         * in seconds.
         * <P>Type: TEXT</P>
         */
        public static final String START_TIME = "startTime";

        /**
         * The duration in seconds when the combined inlineAds last
         * <P>Type: TEXT</P>
         */
        public static final String DURATION = "duration";

        /**
         * The total of the individual ad durations
         * <P>Type: TEXT</P>
         */
        public static final String TOTAL_DURATIONS = TIME_OFFSET;

        /**
         * Ad is Inactive. This means that all inline ads have exipred.
         * or the latest ad has expired.
         * </br>
         * 1 if ad is inactive
         * </br>
         * 0 if ad is active.
         * <P>Type: INTEGER</P>
         */
        public static final String INACTIVE = "inactive";

        /**
         * Private constructor to prevent instantiation
         */
        private Columns() {}
    }

    /**
     * private constructor for abstract reference class
     */
    private Advert() {}

    /**
     * Constants for querying ads
     */
    public static final class Query {
        /** WHERE clause to check for an ad id */
        public static final String WHERE_ADID_IS = AdCreativeSlot.Columns.AD_ID + "=?";
        /** WHERE clause to check for an asset id */
        public static final String WHERE_ASSET_ID_IS = Advert.Columns.ASSET_ID + "=?";
        /** WHERE clause to check for an ad id for asset */
        public static final String WHERE_ADID_ASSETID_SEQUENCE = AdCreativeSlot.Columns.AD_ID + "=? AND " + Advert.Columns.ASSET_ID + "=? AND " + Advert.Columns.SEQUENCE + "=?";
        /** WHERE clause to query active ad by asset */
        public static final String ACTIVE_WHERE_ASSET_ID_IS = WHERE_ASSET_ID_IS + " AND " + Advert.Columns.INACTIVE + "=0";
        /** WHERE clause to check for active assets */
        public static final String ACTIVE_ASSETS = Advert.Columns.INACTIVE + "=0";
        /** WHERE clause to check for inactive assets */
        public static final String INACTIVE_ASSETS = Advert.Columns.INACTIVE + "=1";
        /** WHERE clause to check for ads with a refresh time earlier than the arg supplied */
        public static final String WHERE_REFRESH_OLDER_THAN = Advert.Columns.REFRESH_TIME + "<? AND " + Advert.Columns.UPDATING + "=0";
        /** WHERE clause to query inactive assets that have been in this state for a specified amount of time */
        public static final String WHERE_INACTIVE_AND_MODIFY_OLDER_THAN = INACTIVE_ASSETS + " AND " + Advert.Columns.MODIFY_TIME + "<?";
        /**
         * @param numberOfIds the number of arguments the comma delimited _id query should contain
         * @return A Where clause string with the supplied number of arguments
         */
        public static String WHERE_IDS_IN(final int numberOfIds) {
            // Builds one placeholder per id; for 3 ids this yields _id IN ( ?,?,?), and the caller
            // must pass exactly that many selection arguments. With 0 the list is empty, giving
            // _id IN ( ), which SQLite may reject depending on its version.
            return Advert.Columns._ID + " IN ( " + TextUtils.join(",", Collections.nCopies(numberOfIds, "?")) + ")";
        }

        /**
         * Private Constructor
         */
        private Query() {}
    }

    /**
     * Some typical sort orders
     */
    public static final class Sort {
        /** Sort by modified time */
        public static final String SORT_MODIFY_TIME = Columns.MODIFY_TIME + " ASC";
        /** Sort by start time */
        public static final String SORT_START_TIME = Columns.START_TIME + " ASC";
        /** Sort by refresh time */
        public static final String SORT_REFRESH_TIME = Columns.REFRESH_TIME + " ASC";
        /** Sort by sequence */
        public static final String SORT_TIME_SEQUENCE = Columns.SEQUENCE + " ASC";

        /**
         * Not meant to be instantiated; holds constants only.
         */
        private Sort() {}
    }
}
