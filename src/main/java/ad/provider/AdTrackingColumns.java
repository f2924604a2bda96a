/*
 * Names the ad tracking table's columns and builds the address of its content provider path, both
 * as a string and as a Uri.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class AdTrackingColumns 
{
	public static String[] columns = 
		new String[] { BaseColumns._ID, "adid", "url", "name", "type", "videoOffset", "creativeid" };
	
	public static abstract class AdTrackingContent implements BaseColumns
	{
		public static final String buildPath(String authority) { return "content://" + authority + "/adtracking"; }
		/**
		 * Parses the string from buildPath, so the String and Uri forms of the address always stay
		 * identical.
		 */
		public static final Uri buildUri(String authority) { return Uri.parse(buildPath(authority)); }
	}
}
