package com.briridor.virtuososdk.internal.interfaces;

import android.os.Handler;

import com.briridor.virtuososdk.client.builders.AssetParams;

/**
 * Runs manifest parsing tasks for new assets and tracks the ones still outstanding.
 */
public interface IParsingManager {

    /**
     * Starts a parsing task for the asset described by the params.
     */
    void startParsingTask(AssetParams params);

    /**
     * Restarts parsing of assets whose parse did not complete.
     *
     * @param force check even if a check ran recently
     */
    void checkOutstandingTasks(boolean force);

    /**
     * @return the handler that client observers are called on.
     */
    Handler getClientObserverHandler();

    /**
     * Releases the registered client observers.
     */
    void releaseObservers();

    /**
     * Stops the running tasks and releases resources.
     */
    void cleanup();
}
