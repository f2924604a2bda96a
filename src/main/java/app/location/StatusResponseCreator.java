/*
 * Reads one StatusResponse: within the bounds from validateObjectHeader it decodes field 1 with
 * Status.CREATOR, skips every other id and wraps the result, so a parcel without field 1 yields a
 * response whose status is null.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.parcel2.ParcelReader;

public final class StatusResponseCreator implements Parcelable.Creator {
    public StatusResponseCreator() {
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new StatusResponse[size];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        Status status = null;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            }
            else {
                // A repeated field 1 replaces the earlier Status, so the last one wins.
                status = (Status)ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StatusResponse(status);
    }
}
