package com.briridor.virtuososdk.internal.interfaces.downloader;

import android.os.Parcelable;

/**
 * Observer of a secondary download item (one started with IDownloader.NewSecondaryItem).
 */
public interface ISecondaryDownloaderObserver {
    /**
     * @param downloader the downloader reporting
     * @param type       the kind of update (the "download_update_type" of the update bundle)
     * @param data       the update data
     */
    void downloadUpdate(IDownloader downloader, int type, Parcelable data);
}
