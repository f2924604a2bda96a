// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// Ad-level events of one session: keeps whether the impression occurred; sends nothing.
package com.iab.omid.library.fox.adsession;

public final class AdEvents {

    private final AdSession adSession;
    private boolean impressionOccurred;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new AdEvents(adSession);
    }

    /**
     * Counts one impression per session, and only while the session runs.
     */
    public void impressionOccurred() {
        if (adSession.isRunning()) {
            impressionOccurred = true;
        }
    }

    @Override
    public String toString() {
        return "AdEvents[impression=" + impressionOccurred + "]";
    }
}
