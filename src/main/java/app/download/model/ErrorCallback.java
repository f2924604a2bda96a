package app.download.model;

import com.privoza.delta.offlinevideo.OfflineVideo;

/**
 * Callback told which video failed, the error, and whether it's recoverable.
 */
public interface ErrorCallback {
    void onError(OfflineVideo video, DownloadError error, boolean recoverable);
}
