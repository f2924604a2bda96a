// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The orientation a view is reported in.
package com.mux.stats.sdk.core;

public enum MuxSDKViewOrientation {
    PORTRAIT,
    LANDSCAPE,
    UNKNOWN
}
