/*
 * Callback that receives one ShowcaseVodBookmarkProgressData result per call.
 */
package app.events4;

import app.showcase.model.ShowcaseVodBookmarkProgressData;

public interface ResultListener {
    void onResult(ShowcaseVodBookmarkProgressData result);
}
