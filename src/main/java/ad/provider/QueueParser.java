package ad.provider;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the download queue that older versions kept in the registry as one comma separated string of uuids.
 */
public final class QueueParser {

    private QueueParser() {}

    /**
     * Splits the stored queue into its uuids, in queue order. Empty entries are kept, so positions stay as stored.
     * Returns null for an empty or missing value.
     */
    public static List<String> parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<String> uuids = new ArrayList<>();
        for (String uuid : Arrays.asList(value.split(",", -1))) {
            uuids.add(uuid.trim());
        }
        return uuids;
    }
}
