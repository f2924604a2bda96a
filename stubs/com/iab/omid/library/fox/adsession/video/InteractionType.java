// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// How the user interacted with an ad.
package com.iab.omid.library.fox.adsession.video;

public enum InteractionType {
    CLICK
}
