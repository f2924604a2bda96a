package com.briridor.virtuososdk.manifestparsing;

import androidx.annotation.NonNull;

import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

/**
 * Implement this interface to be notified when a download is about to be started, allowing the
 * application to decide whether the download may go ahead.
 */
public interface DownloadStartObserver {
    /**
     * Callback for a PermissionResult decision from the observer. See {@link PermissionResult} for
     * possible responses.
     * @param segmentedFile the file that is about to be downloaded
     * @param params the parameters of the download request
     * @return PermissionResult the observer's decision for this download
     */
    PermissionResult signalDownloadReady(@NonNull IEngVSegmentedFile segmentedFile, @NonNull AssetParams params);
}
