// Stand-in for Nielsen's App SDK (com.nielsen.app.sdk), which the registry does not serve.
// No measurement service stands behind it, so it has no opt-out page to offer: the URL it gives is null.
package com.nielsen.app.sdk;

public class AppSdk {

    public String userOptOutURLString() {
        return null;
    }
}
