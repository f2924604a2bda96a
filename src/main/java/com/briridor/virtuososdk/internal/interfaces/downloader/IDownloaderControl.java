package com.briridor.virtuososdk.internal.interfaces.downloader;

import android.os.Bundle;

import com.briridor.virtuososdk.download.VirtuosoEngineStatus;

/**
 * The control side of a downloader that its download threads call back into: engine status,
 * resuming, permission checks and the message queue.
 */
public interface IDownloaderControl {

    /**
     * @return the current engine status.
     */
    VirtuosoEngineStatus getStatus();

    /**
     * Sets the engine status, with its extras.
     */
    void setStatus(int status, Bundle extras);

    /**
     * Reports an error status, with its extras.
     */
    void reportErrorStatus(Bundle extras);

    /**
     * Resumes downloading now.
     */
    void InternalResume();

    /**
     * Resumes downloading after a delay.
     */
    void delayedInternalResume();

    /**
     * Asks for the permission checks of the queued assets.
     */
    void requestPermissionChecks();

    /**
     * Drops a pending permission check.
     */
    void removeHandlerPermissionCheck();

    /**
     * Goes idle without stopping the foreground notification.
     */
    void setIdleNoStopNotification();

    /**
     * Takes the next message from the download message queue.
     */
    void requestNextMessage();
}
