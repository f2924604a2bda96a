package com.briridor.virtuososdk.internal.interfaces.downloader;

import android.os.Bundle;

import com.briridor.virtuososdk.client.IAsset;

/**
 * Updates the foreground notification of the download service.
 */
public interface INotificationUpdateObserver {

    /**
     * @param action the download action the notification reports
     * @param extras the data of the action
     * @param file the asset the action is about
     */
    void updateForegroundNotification(String action, Bundle extras, IAsset file);
}
