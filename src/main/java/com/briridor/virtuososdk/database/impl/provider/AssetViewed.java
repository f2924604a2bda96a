package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The definition of the asset viewed table (assetViewed): one row per offline play still to be
 * reported to the backplane by the assets viewed request.  The columns are:
 * - Id : sequential id; the request deletes rows up to the last id it sent.
 * - assetId: The asset id of the played asset.
 * - uuid: The UUID of the asset.
 * - timestamp: When the play was recorded.
 */
public final class AssetViewed
{
		private AssetViewed() {}

		public static final class Columns implements BaseColumns {
			private Columns() {}

			public final static String _ID = BaseColumns._ID;
			public final static String ASSET_ID = "assetId";
			public final static String UUID = "uuid";
			public final static String TIMESTAMP = "timestamp";

			/**
			 * The URI is built per call from the caller's authority; the table path is "/assetviewed".
			 */
			public final static Uri CONTENT_URI(String authority)
			{
				return Uri.parse("content://" + authority + "/assetviewed");
			}

			public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.assetviewed";
			public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.assetviewed";
		}
}
