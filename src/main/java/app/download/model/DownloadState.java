package app.download.model;

/**
 * Per-download states: none, new, expired, error and downloading.
 */
public enum DownloadState {
   NONE,
   NEW,
   EXPIRED,
   ERROR,
   DOWNLOADING;
}
