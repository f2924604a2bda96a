/*
 * Binder callback delivering a Status together with a Location; LocationStatusCallbackStub decodes
 * into it.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface {
    void onLocationStatus(final Status status, final Location location);
}
