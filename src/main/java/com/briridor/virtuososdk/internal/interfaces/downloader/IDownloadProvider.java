package com.briridor.virtuososdk.internal.interfaces.downloader;

import android.os.Bundle;

/**
 * Gives the downloader the next item to download and the limits it downloads under.
 */
public interface IDownloadProvider {

    /**
     * @return the cell data quota the downloader may use.
     */
    double getAllowedCellQuota();

    /**
     * @return the storage quota the downloader may use.
     */
    double getAllowedStorageQuota();

    /**
     * @return the maximum number of segment errors before a download fails.
     */
    int getMaxSegmentErrors();

    /**
     * @return a bundle describing the next item to download.
     */
    Bundle getItemBundle();

    /**
     * @return how often progress is reported.
     */
    Bundle getProgressUpdateConfiguration();

    /**
     * @return true if items are queued for download.
     */
    boolean itemsQueued();
}
