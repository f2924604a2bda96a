package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/** @hide */
public final class AdImpression {

    /**
     * Default projection for Ad Impression queries
     */
    public static String[] DEFAULT_PROJECTION = new String[]{
            AdImpression.Columns._ID,
            AdImpression.Columns.IMPRESSION_TYPE,
            AdImpression.Columns.IMPRESSION_ID,
            AdImpression.Columns.SENT_TIME,
            AdImpression.Columns.URL
    };


    /**
     * Constants for the impressions sent table of the VAST provider.
     */
    public static final class Columns implements BaseColumns {
        /**
         * The content:// style URL for this table
         * @param authority unique string to identify the content provider
         * @return uri for the table
         */
        public static final Uri CONTENT_URI(String authority) {
            return Uri.parse("content://" + authority + "/adimpression");
        }

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of adimpression.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.adimpression";

        /**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single impression.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.adimpression";

        /**
         * The impression type eg completion for time offset string value
         * <P>Type: TEXT</P>
         */
        public static final String IMPRESSION_TYPE = "impType";

        /**
         * The impression id
         * <P>Type: TEXT</P>
         */
        public static final String IMPRESSION_ID = "impId";

        /**
         * The time the impression was sent
         * <P>Type: INTEGER</P>
         */
        public static final String SENT_TIME = "senttime";

        /**
         * The url of the impression
         * <P>Type: TEXT</P>
         */
        public static final String URL = "url";


        /**
         * Private constructor to prevent instantiation
         */
        private Columns() {}
    }

    /**
     * private constructor for abstract reference class
     */
    private AdImpression() {}
}
