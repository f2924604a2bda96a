package com.briridor.virtuososdk.internal.interfaces.downloader;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.monitor.BatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;

/**
 * This interface defines the behavior of the primary downloader.  State changes and user events
 * are passed to the downloader through this interface.  The downloader also observes battery
 * and connectivity changes.
 */
public interface IDownloader extends BatteryMonitor.IBatteryObserver, IConnectivityMonitor.IOnConnectivityChangeObserver  {
	/**
	 * Broadcast current status.
	 */
	public void broadcastStatus();
	/**
	 * Dispatch message for a change to client settings
	 */
	public void setClientConfiguration(Bundle bundle, int battery, int timing);
	/**
	 * Pause
	 */
	public void Pause();
	/**
	 * Resume
	 */
	public void Resume();
	/**
	 * @return true if the secondary item was accepted
	 */
	public boolean NewSecondaryItem(Bundle bundle, ISecondaryDownloaderObserver observer);
	/**
	 * @param id
	 */
	public void PauseItem(int id);
    /**
     * Called when a new item is available
     */
    public void NewItem();
    /**
     * Notifies the downloader of a setting change
     * @param setting
     */
    public void SettingChange(int setting);
    /**
     * Initialization is complete.
     */
    public void InitializationComplete();
    /**
     * callback when a flush ends
     */
    public void FlushEnd();
    /**
     * callback when a flush begins
     */
    public void FlushBegin();
    /**
     * Clean up the downloader
     * @param observer
     */
	public void cleanup(@Nullable final IDownloaderCleanupObserver observer);

    /**
     * Asks the downloader to retry after a storage change.
     */
    public void RetryOnStorageChange();

	/**
	 * Tells the downloader an item was removed; the meaning of b is not shown here.
	 */
	public void ItemRemoved(boolean b);

	public void BatterySettingChanged();

	/**
	 * Current downloader state as an int code.
	 */
	int state();

	/**
	 * Called when a deletion completes
	 */
	void DeletionComplete(int bytesReclaimed);
	/**
	 * Throughput over the whole session, over a recent window, and for the current transfer.
	 */
	IThroughput overallThroughput();
	IThroughput windowedThroughput();
	IThroughput currentThroughput();

	/**
	 * Registers a segment download made outside the downloader for the given asset.
	 */
	void registerExternalSegmentDownload(final IAsset asset, final Bundle bundle);
}
