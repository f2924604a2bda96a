/*
 * Result that travels across processes as three numbered fields: code as 1, status code as 2 and
 * an optional resolution Intent as 3. ResolutionResultCreator reads the fields back by the same
 * ids. getStatus maps a status code of zero to Status.f and any other value to Status.j.
 */
package app.signin.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class ResolutionResult extends ParcelableBase implements Result {
    public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();

    final int code;

    private int statusCode;

    private Intent resolutionIntent;

    /**
     * Package-private, so outside this package instances come only from CREATOR.
     */
    ResolutionResult(int code, int statusCode, Intent resolutionIntent) {
        this.code = code;
        this.statusCode = statusCode;
        this.resolutionIntent = resolutionIntent;
    }

    @Override
    public final Status getStatus() {
        return this.statusCode == 0 ? Status.f : Status.j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginObject must be passed back to finishObject once every field is
        // written; the field ids here must match those in ResolutionResultCreator.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 3, this.resolutionIntent, i, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
