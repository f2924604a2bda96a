/*
 * Lists the ad slot table's columns and builds its content Uri from a given authority by appending
 * the "/adslot" path.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/*
 * Column definitions for the ad slot content provider
 */
public abstract class AdSlotColumns
{
	/**
	 * Besides _ID, every name here is a string literal, so renaming a column means editing this
	 * array.
	 */
	public static String[] columns = new String[] { BaseColumns._ID, "adid", "creativeid", "seq", "skip", "mediaid", "duration", "duration_sec",
		"mfid", "delivery", "type", "width", "height", "scalable" };

	public static abstract class AdSlotContent implements BaseColumns
	{
		public static final Uri buildUri(String authority) { return Uri.parse("content://" + authority + "/adslot"); } 
	}
}
