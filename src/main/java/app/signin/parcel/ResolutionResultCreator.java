/*
 * Rebuilds a ResolutionResult by reading field headers until the parcel reaches the end offset
 * from the object header. Ids 1 and 2 fill the two ints and id 3 the Intent. Any other id goes to
 * skipField instead of stopping the loop, and a field that never appears keeps its default.
 * Example: a parcel holding only field 2 with value 5 yields ResolutionResult(0, 5, null).
 */
package app.signin.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class ResolutionResultCreator implements Parcelable.Creator<ResolutionResult> {

    @Override
    public final ResolutionResult createFromParcel(Parcel parcel) {
        Intent intent = null;
        int end = ParcelReader.readObjectHeader(parcel);
        int code = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                code = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Runs after the loop, with the same end offset that bounded it.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResolutionResult(code, statusCode, intent);
    }

    @Override
    public final ResolutionResult[] newArray(int i) {
        return new ResolutionResult[i];
    }
}
