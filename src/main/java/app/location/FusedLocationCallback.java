/*
 * Binder interface with two location callbacks, which LocationUpdateRequest resolves from a raw
 * binder.
 */
package app.location;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onLocationAvailability();

    void onLocationResult(final StatusResponse response);
}
