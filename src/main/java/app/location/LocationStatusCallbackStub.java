/*
 * Decodes incoming transactions for the location-status callback descriptor into onLocationStatus,
 * which subclasses implement.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    /**
     * Only code 1 is handled, and any other code returns false; the Status is read before the
     * Location, and no data may remain before the handler runs.
     */
    @Override
    protected final boolean dispatchTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
        if (code != 1) {
            return false;
        }
        final Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        final Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        this.onLocationStatus(status, location);
        return true;
    }
}
