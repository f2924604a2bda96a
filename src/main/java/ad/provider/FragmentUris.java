/*
 * Builds the fragment-related content URIs for a provider authority. The parent, counts and
 * sizeinfo URIs end with a slash so a segment can be appended to them; the fragment and orphaned
 * URIs do not.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

abstract public class FragmentUris implements BaseColumns {

	public static final Uri getParentUri(String authority) {
		return Uri.parse("content://" + authority + "/fragment/parent/");
	}

	public static final Uri getFragmentUri(String authority) {
		return Uri.parse("content://" + authority + "/fragment");
	}

	public static final Uri getCountsUri(String authority) {
		return Uri.parse("content://" + authority + "/fragment/counts/");
	}

	public static final Uri getOrphanedUri(String authority) {
		return Uri.parse("content://" + authority + "/fragment/orphaned");
	}

	public static final Uri getSizeInfoUri(String authority) {
		return Uri.parse("content://" + authority + "/fragment/sizeinfo/");
	}

}
