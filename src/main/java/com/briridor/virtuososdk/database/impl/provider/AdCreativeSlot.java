package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/** @hide */
public final class AdCreativeSlot {
    /**
     * Default projection for Ad slot queries
     */
    public static String[] DEFAULT_PROJECTION = new String[]{
            AdCreativeSlot.Columns._ID,
            AdCreativeSlot.Columns.AD_ID,
            AdCreativeSlot.Columns.CREATIVE_ID,
            AdCreativeSlot.Columns.SEQUENCE,
            AdCreativeSlot.Columns.SKIP_OFFSET,

            AdCreativeSlot.Columns.MEDIA_ID,
            AdCreativeSlot.Columns.DURATION,
            AdCreativeSlot.Columns.DURATION_SECS,
            AdCreativeSlot.Columns.MEDIAFILE_ID,
            AdCreativeSlot.Columns.DELIVERY,

            AdCreativeSlot.Columns.TYPE,
            AdCreativeSlot.Columns.WIDTH,
            AdCreativeSlot.Columns.HEIGHT,
            AdCreativeSlot.Columns.SCALABLE
    };


    /**
     * Constants for the ad slot table of the VAST provider.
     */
    public static final class Columns implements BaseColumns {
        /**
         * The content:// style URL for this table
         * @param authority unique string to identify the content provider
         * @return uri for the table
         */
        public static final Uri CONTENT_URI(String authority) {
            return Uri.parse("content://" + authority + "/adslot");
        }

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of ad slots.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.adslot";

        /**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single ad slot.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.adslot";

        /**
         * The ad id for the slot
         * <P>Type: TEXT</P>
         */
        public static final String AD_ID = "adid";

        /**
         * The creative id for the slot
         * <P>Type: TEXT</P>
         */
        public static final String CREATIVE_ID = "creativeid";

        /**
         * The sequence number
         * Type INTEGER
         */
        public static final String SEQUENCE = "seq";

        /**
         * The skip offset of the creative
         * Type INTEGER
         */
        public static final String SKIP_OFFSET = "skip";

        /**
         * The media id
         * Type TEXT
         */
        public static final String MEDIA_ID = "mediaid";

        /**
         * The duration for the media string representation
         * Type TEXT
         */
        public static final String DURATION = "duration";

        /**
         * The duration for the media in seconds
         * Type INTEGER
         */
        public static final String DURATION_SECS = "duration_sec";

        /**
         * The media file id
         * Type TEXT
         */
        public static final String MEDIAFILE_ID = "mfid";

        /**
         * The delivery type for the media
         * Type TEXT
         */
        public static final String DELIVERY = "delivery";

        /**
         * The type of media asset for the file
         * Type INTEGER
         */
        public static final String TYPE = "type";

        /**
         * The width of the ad
         * Type INTEGER
         */
        public static final String WIDTH = "width";

        /**
         * The height of the ad
         * Type INTEGER
         */
        public static final String HEIGHT = "height";

        /**
         * Whether the file can be scaled
         * Type INTEGER
         */
        public static final String SCALABLE = "scalable";

        /**
         * Private constructor to prevent instantiation
         */
        private Columns() {}
    }


    /**
     * Constants for querying ad slots.
     */
    public static final class Query {
        /** WHERE clause to query slot records by ad id */
        public static final String WHERE_AD_ID_IS = AdCreativeSlot.Columns.AD_ID + "=?";

        /**
         * Private Constructor except for providing inner class constants
         */
        private Query() {}
    }

    /**
     * Some typical sort orders
     */
    public static final class Sort {
        /** Sort by sequence */
        public static final String SORT_SEQUENCE = AdCreativeSlot.Columns.SEQUENCE + " ASC";

        /**
         * Not meant to be instantiated; holds constants only.
         */
        private Sort() {}
    }

    /**
     * private constructor for abstract reference class
     */
    private AdCreativeSlot() {}
}
