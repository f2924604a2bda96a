package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The definition of the registry table: the SDK's internal name/value store read and written by
 * RegistryInstance.  The columns are:
 * - Id : sequential id.
 * - name: The key of the value.
 * - value: The stored value, as text.
 */
public final class Registry
{
		private Registry() {}

		public static final class RegistryColumns implements BaseColumns {
			private RegistryColumns() {}

			public final static String _ID = BaseColumns._ID;
			public final static String NAME = "name";
			public final static String VALUE = "value";

			/**
			 * Column order read by RegistryInstance: the name first, then the value.
			 */
			public final static String[] DEFAULT_PROJECTION = { NAME, VALUE };

			/**
			 * The URI is built per call from the caller's authority; the table path is "/registry".
			 */
			public final static Uri CONTENT_URI(String authority)
			{
				return Uri.parse("content://" + authority + "/registry");
			}

			public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.registry";
			public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.registry";
		}
}
