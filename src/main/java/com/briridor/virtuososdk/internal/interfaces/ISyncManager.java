package com.briridor.virtuososdk.internal.interfaces;

/**
 * Serialises backplane sync work through one lock and runs the sync itself.
 */
public interface ISyncManager {

    /**
     * Blocks the calling thread until it holds the sync lock; it must later call releaseSyncLock.
     */
    void getSyncLock();

    /**
     * Releases the sync lock held by the calling thread.
     */
    void releaseSyncLock();

    /**
     * Takes the sync lock on behalf of another component, identified by hash.
     */
    void externalSyncLock(String hash);

    /**
     * Releases a lock taken by externalSyncLock with the same hash.
     */
    void externalReleaseSyncLock(String hash);

    /**
     * Runs a backplane sync.
     *
     * @param forceSync sync even if the last sync is recent
     * @param inOffPeak the sync runs in the off-peak window
     * @param isAlreadyLocked the caller already holds the sync lock
     */
    void runSync(boolean forceSync, boolean inOffPeak, boolean isAlreadyLocked);

    /**
     * Drops any lock still held when the manager is discarded.
     */
    void finalize();
}
