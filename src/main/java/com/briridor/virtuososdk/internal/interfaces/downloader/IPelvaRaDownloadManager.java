package com.briridor.virtuososdk.internal.interfaces.downloader;

/**
 * Manages the fast play downloads; told when the download provider has no next item.
 */
public interface IPelvaRaDownloadManager {

    /**
     * The download provider found no next item to download.
     */
    void newItem();
}
