/*
 * Rebuilds an AppSetIdScope from a Parcel, reading field 1 as the string and field 2 as the int
 * code until the end position from validateHeader.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class AppSetIdScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int control = ParcelReader.validateHeader(parcel);
        String value = null;
        // If field 2 is absent the code stays 0, and a missing field 1 leaves the value null.
        int code = 0;
        while (parcel.dataPosition() < control) {
            int readPosition = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readPosition);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Other ids are skipped rather than rejected.
                    ParcelReader.skipField(parcel, readPosition);
                } else {
                    code = ParcelReader.readInt(parcel, readPosition);
                }
            } else {
                value = ParcelReader.readString(parcel, readPosition);
            }
        }
        ParcelReader.ensureAtEnd(parcel, control);
        return new AppSetIdScope(value, code);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppSetIdScope[i];
    }
}
