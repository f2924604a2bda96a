package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The definition of the outstanding download ends table (downloadEnd): one row per download end
 * (asset removed or download failed after permission was granted) still to be reported to the
 * backplane by the download end permission request.  The columns are:
 * - Id : sequential id; the request deletes rows up to the last id it sent.
 * - assetId: The asset id of the ended download.
 * - uuid: The UUID of the asset.
 * - reason: Why the download ended, e.g. "DOWNLOAD REMOVED:&lt;status&gt;".
 */
public final class OutstandingDownloadEnds
{
		private OutstandingDownloadEnds() {}

		public static final class Columns implements BaseColumns {
			private Columns() {}

			public final static String _ID = BaseColumns._ID;
			public final static String ASSET_ID = "assetId";
			public final static String UUID = "uuid";
			public final static String REASON = "reason";

			/**
			 * The URI is built per call from the caller's authority; the table path is "/dend".
			 */
			public final static Uri CONTENT_URI(String authority)
			{
				return Uri.parse("content://" + authority + "/dend");
			}

			public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.dend";
			public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.dend";
		}
}
