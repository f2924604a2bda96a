// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// Where an ad plays relative to the content. Callers also look these up by name (valueOf).
package com.iab.omid.library.fox.adsession.video;

public enum Position {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
