package ad.provider;

import android.provider.BaseColumns;

/**
 * Projection for the queue index.
 */
public abstract class QueueIndexContract implements BaseColumns {

    /**
     * Single-column projection, so queueIndex is at index 0.
     */
    public static String[] projection = new String[]{
            "queueIndex"
    };

}
