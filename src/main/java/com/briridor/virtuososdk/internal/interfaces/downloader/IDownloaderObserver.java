package com.briridor.virtuososdk.internal.interfaces.downloader;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Receives the progress, quota and state updates of a downloader.
 */
public interface IDownloaderObserver {

    /**
     * A download update of the given type, with its data.
     */
    void downloadUpdate(IDownloader downloader, int type, Parcelable data);

    /**
     * The downloader found the licence or the download window expired.
     */
    void setExpired();

    /**
     * The cell or storage quota changed.
     */
    void quotaUpdate(IDownloader downloader, Bundle data);

    /**
     * The state of the current file should be saved.
     */
    void saveFileState(IDownloader downloader, Bundle data, boolean isIncremental);

    /**
     * Progress of a segmented asset.
     */
    void segmentedAssetProgressUpdate(IDownloader downloader, Bundle data, boolean isIncremental);
}
