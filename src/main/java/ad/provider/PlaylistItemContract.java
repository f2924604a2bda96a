/*
 * Supplies the playlist item content URI for a caller-given authority, the columns to request, and
 * SQL selection strings whose item-state values are enum ordinals written into the text when the
 * class initializes.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.briridor.virtuososdk.Common;

/**
 * Content URI, projection and selections for playlist items.
 */
public abstract class PlaylistItemContract {

    public abstract static class PlaylistItemUris implements BaseColumns {
        public static final Uri contentUri(String authority) {
            return Uri.parse("content://" + authority + "/internal/playlistitem");
        }

    }

    public static String[] projection = new String[]{
            PlaylistItemContract.PlaylistItemUris._ID,
            "queueName",
            "assetId",
            "assetIndex",
            "complete",
            "pending",
            "deleted",
            "expired",
            "itemState",
            "pendingDate",
            "playbackDate",
    };


    public abstract static class PlaylistItemSelections {
        /**
         * Because ordinals become literal numbers in these strings, reordering PlaylistItemStatus
         * changes which stored rows each selection matches.
         */
        public final static String selectionInProcess =
                "itemState" + "="
                        + Common.PlaylistItemStatus.CREATE_IN_PROCESS.ordinal();
        /**
         * Takes no selection arguments; it keeps pending rows whose state is anything but the
         * cancelled ordinal.
         */
        public final static String selectionPendingNotCancelled =
                "pending" + "=1 AND "
                        + "itemState" +
                        "!=" + Common.PlaylistItemStatus.AUTODOWNLOAD_CANCELLED.ordinal();
        /**
         * Holds one ? placeholder, so the asset id must be passed as the only selection argument;
         * for an ordinal of n it reads assetId=? AND itemState=n.
         */
        public final static String selectionCreated =
                "assetId" + "=? AND " +
                        "itemState" +
                        "=" + Common.PlaylistItemStatus.CREATED.ordinal();
    }


}
