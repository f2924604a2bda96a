// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// One verification script of an ad: vendor key, script address and parameters. The script is never loaded.
package com.iab.omid.library.fox.adsession;

import java.net.URL;

public final class VerificationScriptResource {

    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String verificationParameters) {
        // Vendor key and parameters may be missing from an ad's data; only the script address is
        // required.
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    @Override
    public String toString() {
        return vendorKey + " " + resourceUrl + " " + verificationParameters;
    }
}
