package com.briridor.virtuososdk.drm;

import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;

/**
 * Interface definition for a callback to be invoked when the drm init data is received
 * 
 */
public interface IDrmInitOutput {

    /**
     * Called to give the drm init data found
     * @param pssh The init data
     */
    void locatedDrmInitData(VirtuosoDrmInitData pssh);

    /**
     * Called on parse error
     * @param exception The exception prompted from the parse error
     */
    void onError(Exception exception);

    /**
     * Called when parsing has finished
     */
    void parseComplete();
}
