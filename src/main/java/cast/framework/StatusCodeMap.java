/*
 * Reads a map of cast status codes to reason codes from a Bundle under one fixed key, and keeps
 * it.
 */
package cast.framework;

import android.os.Bundle;

import com.google.android.gms.internal.cast.BundleUtils;

import java.util.Map;

public class StatusCodeMap
{
    private final Map statusCodeMap;
    
    public StatusCodeMap(final Bundle bundle) {
        this.statusCodeMap = BundleUtils.readMap(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }
}
