/*
 * Callback that receives one ShowcaseLiveBadgeBookmarkData progress update per call.
 */
package app.events4;

import com.privoza.delta.home.showcase.experiment.entities.ShowcaseLiveBadgeBookmarkData;

public interface ProgressListener {
    void onProgress(ShowcaseLiveBadgeBookmarkData progress);
}
