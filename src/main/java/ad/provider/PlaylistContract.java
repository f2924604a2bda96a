/*
 * Supplies the playlist content URI under a caller-given authority, built by plain string
 * concatenation, and the column names to request from it, starting with the BaseColumns row id.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI and projection for playlists.
 */
public abstract class PlaylistContract {

    public abstract static class PlaylistUris implements BaseColumns {
        public static final Uri contentUri(String authority) {
            return Uri.parse("content://" + authority + "/internal/playlist");
        }
    }

    public static String[] projection = new String[]{
            PlaylistUris._ID,
            "name",
            "assetHistory",
            "playbackRequired",
            "searchFromBeginning",
            "pendingCount",
            "status"
    };

}
