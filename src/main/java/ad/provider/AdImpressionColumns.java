package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and URI for the ad impression content provider.
 */
public abstract class AdImpressionColumns 
{
	/**
	 * Projection order is the cursor column order for impression queries.
	 */
	public static String[] columns = 
		new String[] { BaseColumns._ID, "impType", "impId", "senttime", "url" };
	
	/**
	 * Path segment "adimpression" must match the provider's matcher.
	 */
	public static abstract class AdImpressionContent implements BaseColumns
	{
		public static final Uri buildUri(String authority) { return Uri.parse("content://" + authority + "/adimpression"); }
	}
}
