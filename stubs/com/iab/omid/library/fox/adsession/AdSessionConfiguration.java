// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// Who owns impressions and media events, and whether verification scripts are isolated.
package com.iab.omid.library.fox.adsession;

public final class AdSessionConfiguration {

    private final Owner impressionOwner;
    private final Owner mediaEventsOwner;
    private final boolean isolateVerificationScripts;

    private AdSessionConfiguration(Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        if (impressionOwner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        return new AdSessionConfiguration(impressionOwner, mediaEventsOwner, isolateVerificationScripts);
    }

    @Override
    public String toString() {
        return "impressions: " + impressionOwner + ", media events: " + mediaEventsOwner
                + ", isolated scripts: " + isolateVerificationScripts;
    }
}
