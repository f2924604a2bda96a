/*
 * Parcelable Result holding one Status, written as field 1 and rebuilt by StatusResponseCreator;
 * FusedLocationCallbackStub decodes one from transaction 1 and passes it to onLocationResult.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class StatusResponse extends ParcelableBase implements Result
{
    public static final Parcelable.Creator<StatusResponse> CREATOR;
    public static final StatusResponse defaultInstance;
    
    static {
        // defaultInstance is one shared response wrapping Status.f; the constructor does not read
        // CREATOR, so the order of these two assignments has no effect on either.
        defaultInstance = new StatusResponse(Status.f);
        CREATOR = new StatusResponseCreator();
    }
    
    public StatusResponse(final Status status) {
        this.status = status;
    }
    
    private final Status status;
    
    @Override
    public final Status getStatus() {
        return this.status;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, (Parcelable)this.status, flags, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
