package app.events4;

import app.showcase.model.ShowcaseLiveBadgeBookmarkData;

/**
 * Callback that receives live badge bookmark progress updates.
 */
public interface ProgressListener {
    void onProgress(ShowcaseLiveBadgeBookmarkData progress);
}
