package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI of the dend table.
 */
public abstract class DendContract implements BaseColumns {

    public static final Uri contentUri(String authority) {
        return Uri.parse("content://" + authority + "/dend");
    }

}
