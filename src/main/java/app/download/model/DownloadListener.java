package app.download.model;

/**
 * Callback pair notified when downloading starts and when it stops.
 */
public interface DownloadListener {
    void onStarted();

    void onStopped();
}
