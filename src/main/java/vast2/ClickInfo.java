/*
 * Immutable record of a click-through URL, click-tracking URLs and custom click URLs, shown
 * through toString. Both constructors leave no field null: a missing or empty URL becomes an empty
 * string, and a null list becomes an empty list.
 */
package vast2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

final class ClickInfo {

    private final String clickThroughUrl;

    private final List clickTrackingUrls;

    private final List customClickUrls;

    ClickInfo() {
        clickThroughUrl = "";
        clickTrackingUrls = Collections.emptyList();
        customClickUrls = Collections.emptyList();
    }

    String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @Override
    public String toString() {
        // Each non-empty part adds its own lines; URL a with one tracking URL t gives \n*
        // Click-through Url: a\n* Click tracking Url: t, and an empty record gives an empty
        // string. Elements are cast to String here.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(clickThroughUrl)) {
            builder.append("\n* Click-through Url: ");
            builder.append(clickThroughUrl);
        }
        if (!clickTrackingUrls.isEmpty()) {
            for (String url : (List<String>) clickTrackingUrls) {
                builder.append("\n* Click tracking Url: ");
                builder.append(url);
            }
        }
        if (!customClickUrls.isEmpty()) {
            for (String url : (List<String>) customClickUrls) {
                builder.append("\n* Custom click Url: ");
                builder.append(url);
            }
        }
        return builder.toString();
    }

    /**
     * @param url is Url of the Click-through
     * @param track is list of click tracking Url (optional)
     * @param custom is list of custom click Url (optional)
     */
    ClickInfo(String url, List track, List custom) {
        clickThroughUrl = TextUtils.isEmpty(url) ? "" : url;
        clickTrackingUrls = track == null ? Collections.<String> emptyList()
                : Collections.unmodifiableList(track);
        customClickUrls = custom == null ? Collections.<String> emptyList()
                : Collections.unmodifiableList(custom);
    }
}
