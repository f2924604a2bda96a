/*
 * Builds the content URI of the feed table from a provider authority.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Feed table definition
 *
 */
public abstract class FeedContract implements BaseColumns {
    
    public static final Uri getContentUri(String authority) {
		return Uri.parse("content://" + authority + "/feed");
	}

}
