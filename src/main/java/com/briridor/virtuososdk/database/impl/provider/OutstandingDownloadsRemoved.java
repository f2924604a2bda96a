package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The definition of the outstanding downloads removed table: one row per removed download still
 * to be reported to the backplane by the downloads removed request.  The columns are:
 * - Id : sequential id; the request deletes rows up to the last id it sent.
 * - assetId: The asset id of the removed download.
 * - uuid: The UUID of the asset.
 */
public final class OutstandingDownloadsRemoved
{
		private OutstandingDownloadsRemoved() {}

		public static final class Columns implements BaseColumns {
			private Columns() {}

			public final static String _ID = BaseColumns._ID;
			public final static String ASSET_ID = "assetId";
			public final static String UUID = "uuid";

			/**
			 * The URI is built per call from the caller's authority; the table path is "/dremoved".
			 */
			public final static Uri CONTENT_URI(String authority)
			{
				return Uri.parse("content://" + authority + "/dremoved");
			}

			public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.dremoved";
			public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.dremoved";
		}
}
