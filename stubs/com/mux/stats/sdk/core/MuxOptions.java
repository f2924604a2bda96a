// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// Options for a collector: the domain its beacons would go to. Kept as set; the stand-in sends nothing there.
package com.mux.stats.sdk.core;

public class MuxOptions {

    private String collectionDomain;

    public MuxOptions setCollectionDomain(String collectionDomain) {
        this.collectionDomain = collectionDomain;
        return this;
    }

    @Override
    public String toString() {
        return "MuxOptions[collectionDomain=" + collectionDomain + "]";
    }
}
