// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// The ad player's presentation state.
package com.iab.omid.library.fox.adsession.video;

public enum PlayerState {
    NORMAL,
    FULLSCREEN
}
