/*
 * Gathers the VAST ad table's column names as constants and builds its content Uri from a given
 * authority. The columns array is built only from these constants, so a field name and the string
 * it holds stay paired in one place.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column definitions for the VAST ad content provider
 */
public abstract class VastAdColumns
{
	/**
	 * The array holds 22 names, _ID followed by each of the 21 COL_ constants once, in this order.
	 */
	public static String[] columns = new String[] { VastAdContent._ID, VastAdContent.COL_ADID,
			VastAdContent.COL_ASSETID, VastAdContent.COL_SEQ, VastAdContent.COL_ADSYSTEM, VastAdContent.COL_MODIFYTIME,
			VastAdContent.COL_REFRESHTIME, VastAdContent.COL_TITLE, VastAdContent.COL_DESCRIPT, VastAdContent.COL_ERROR,
			VastAdContent.COL_URL, VastAdContent.COL_TIMEOFFSET, VastAdContent.COL_BREAKTYPE,
			VastAdContent.COL_BREAKID, VastAdContent.COL_REPEATAFTER, VastAdContent.COL_SOURCEID,
			VastAdContent.COL_ALLOWMULTI, VastAdContent.COL_FOLLOWREDIRECTS, VastAdContent.COL_VMAPTRACKING,
			VastAdContent.COL_STARTTIME, VastAdContent.COL_DURATION, VastAdContent.COL_INACTIVE };

	public static abstract class VastAdContent implements BaseColumns
	{
		/**
		 * Holds the same value as the inherited BaseColumns._ID, redeclared so the columns array
		 * can name every entry through VastAdContent.
		 */
		public final static String _ID = BaseColumns._ID;
		public static final String COL_ADID = "adid";
		public static final String COL_ASSETID = "assetid";
		public static final String COL_SEQ = "seq";
		public static final String COL_ADSYSTEM = "adsystem";
		public static final String COL_MODIFYTIME = "modifyTime";
		public static final String COL_REFRESHTIME = "refreshTime";
		public static final String COL_TITLE = "title";
		public static final String COL_DESCRIPT = "descript";
		public static final String COL_ERROR = "error";
		public static final String COL_URL = "url";
		public static final String COL_TIMEOFFSET = "timeOffset";
		public static final String COL_BREAKTYPE = "breakType";
		public static final String COL_BREAKID = "breakId";
		public static final String COL_REPEATAFTER = "repeatAfter";
		public static final String COL_SOURCEID = "sourceId";
		public static final String COL_ALLOWMULTI = "allowMulti";
		public static final String COL_FOLLOWREDIRECTS = "followRedirects";
		public static final String COL_VMAPTRACKING = "vmapTracking";
		public static final String COL_STARTTIME = "startTime";
		public static final String COL_DURATION = "duration";
		public static final String COL_INACTIVE = "inactive";

		public static final Uri buildUri(String authority)
		{
			return Uri.parse("content://" + authority + "/vastad");
		}
	}
}
