/*
 * Receiving side of the provider callback binder: transaction 1 reads a StatusResponse from the
 * parcel and passes it to onLocationResult, transaction 2 calls onLocationAvailability without
 * reading anything, and any other code returns false, so BinderStub reports it as unhandled.
 */
package app.location;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback
{
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
    
    @Override
    protected final boolean dispatchTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            this.onLocationAvailability();
        }
        else {
            final StatusResponse statusResponse = (StatusResponse)ParcelHelper.readParcelable(data, StatusResponse.CREATOR);
            ParcelHelper.finishReading(data);
            this.onLocationResult(statusResponse);
        }
        return true;
    }
}
