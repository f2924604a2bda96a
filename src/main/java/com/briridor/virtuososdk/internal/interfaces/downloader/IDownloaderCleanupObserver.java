package com.briridor.virtuososdk.internal.interfaces.downloader;

/**
 * Told when the downloader has finished cleaning up.
 */
public interface IDownloaderCleanupObserver {
    void cleanupComplete();
}
