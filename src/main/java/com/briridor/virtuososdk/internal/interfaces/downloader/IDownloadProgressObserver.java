package com.briridor.virtuososdk.internal.interfaces.downloader;

/**
 * Told by the download progress manager when storage must be rechecked or a fast play asset
 * blocks the download.
 */
public interface IDownloadProgressObserver {

    /**
     * A download stopped on a storage limit; recheck storage before it is retried.
     */
    void checkStorageForRetry();

    /**
     * A fast play asset blocks the current download.
     */
    void pelvaraAssetBlocksDownload();

    /**
     * The stored size changed; update the storage figures.
     */
    void updateStorage();
}
