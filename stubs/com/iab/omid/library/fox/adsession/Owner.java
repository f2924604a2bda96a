// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// Who owns the impression and media events of an ad session.
package com.iab.omid.library.fox.adsession;

public enum Owner {
    NATIVE
}
