package com.briridor.virtuososdk.download;

import android.os.Bundle;

/**
 * Callbacks driven by the download engine's lifecycle and status changes.
 */
public interface EngineEventListener {

    /**
     * handle start action.
     */
    void onStart();

    /**
     * Fired when the Download Engine fires a callback
     * @param type callback type
     * @param data Extras sent with engine callback.
     */
    void onEngineEvent(int type, Bundle data);

    /**
     * @return the current {@link VirtuosoEngineStatus}.
     */
    VirtuosoEngineStatus getStatus();

    /**
     * handle a cancel action.
     */
    void onCancel();

    /**
     * Status update.
     * @param b Extras sent with status update.
     */
    void onStatusUpdate(Bundle b);

    /**
     * handle complete action.
     */
    void onComplete();

    /**
     * handle pause action.
     */
    void onPause();

    /**
     * handle resume action.
     */
    void onResume();

    /**
     * handle stop action.
     */
    void onStop();
}
