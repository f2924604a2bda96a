package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines the contract within the database for Licenses.
 */
public abstract class LicenseContract implements BaseColumns {

    public static final Uri getContentUri(String authority) {
        return Uri.parse("content://" + authority + "/license");
    }
}
