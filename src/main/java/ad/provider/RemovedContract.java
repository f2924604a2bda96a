package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI of the dremoved table.
 */
public abstract class RemovedContract implements BaseColumns {

    public static final Uri contentUri(String authority) {
        return Uri.parse("content://" + authority + "/dremoved");
    }

}
