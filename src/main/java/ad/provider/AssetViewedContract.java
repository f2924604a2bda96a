/*
 * Builds the content URI of the assetviewed table from a provider authority.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Asset viewed table definition
 *
 */
public abstract class AssetViewedContract implements BaseColumns {

    public static final Uri getContentUri(String authority) {
        return  Uri.parse("content://" + authority + "/assetviewed");
    }

}
