package hls;

import com.briridor.virtuososdk.client.IAsset;

/**
 * The answer to an asset's download permission request, as the queue reports it through
 * IQueue.IQueuedAssetPermissionObserver.onPermissionResult. A model that was never answered keeps
 * its defaults: not permitted, not queued, no asset, reason 0.
 */
public class CollectionItemModel {
    public boolean permitted;
    public boolean queued;
    public IAsset asset;
    public int reason;
}
