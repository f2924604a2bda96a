package app.download.model;

/**
 * Contract for connecting, registering listeners, querying status, and pausing or resuming
 * downloads. Status, pause and resume may throw OfflineException.
 */
public interface DownloadManager {
    void addListener(DownloadListener listener);

    boolean isActive();

    boolean isBound();

    void pauseDownloads() throws OfflineException;

    void removeListener(DownloadListener listener);

    void connect();

    ManagerStatus getStatus() throws OfflineException;

    void resumeDownloads() throws OfflineException;
}
