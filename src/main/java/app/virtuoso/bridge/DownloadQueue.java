/*
 * Extends the SDK's IQueue with queue control (pause, resume, clear, refresh), counts of queued,
 * active, pending and failed entries, and content URIs for downloads and the queue. It also adds
 * checks on Asset2 models. requestPermission passes an IQueuedAssetPermissionObserver along with
 * the asset and a flag for whether it is queued.
 */
package app.virtuoso.bridge;

import android.net.Uri;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;

import java.util.List;

import app.session.Asset2;

public interface DownloadQueue extends IQueue {

    void pauseQueue();

    void resumeQueue();

    void clearQueue();

    boolean updateQueued(Asset2 assetModel, boolean immediateStart);

    void refreshQueue();

    int getMaxConcurrent();

    Uri getDownloadUri();

    Uri getQueueUri();

    int getQueueSize();

    int getActiveCount();

    int getPendingCount();

    int getFailedCount();

    int getPriority(int assetState);

    List getQueuedAssets();

    void enqueueAsset(IAsset asset);

    boolean isQueued(Asset2 assetModel);

    boolean isPending(Asset2 assetModel);

    IIdentifier getIdentifier();

    void requestPermission(IAsset asset, IQueuedAssetPermissionObserver observer, boolean queued);
}
