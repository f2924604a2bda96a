package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI of the manifest table.
 */
public abstract class ManifestContract implements BaseColumns {

    public static final Uri contentUri(String authority) {
        return Uri.parse("content://" + authority + "/manifest");
    }

}
