package download.binding;

import android.os.RemoteException;

import aidl.IDownloaderCallback;

/**
 * Encapsulates an action to perform on the downloader service. The supplied callback is hooked into
 * the AIDL interface for completion and failure handlers.
 */
public interface ServiceAction {
    /**
     * The callback must eventually receive onResult or onError, or the future from bindThen never
     * completes.
     */
    void invoke(Object service, IDownloaderCallback callback) throws RemoteException;
}
