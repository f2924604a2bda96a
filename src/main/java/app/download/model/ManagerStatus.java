package app.download.model;

/**
 * Overall states a download manager reports through its getStatus method.
 */
public enum ManagerStatus {
   UNKNOWN,
   DOWNLOADING,
   IDLE,
   PAUSED,
   DISABLED,
   BLOCKED,
   ERROR,
   AUTH_FAILURE
}
