/*
 * Rebuilds an AppSetIdInfo from a Parcel by walking its field headers up to the end position that
 * validateHeader returns.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int control = ParcelReader.validateHeader(parcel);
        String str = null;
        String str2 = null;
        // A missing field leaves its string null, and a repeated id keeps the last value read.
        while (parcel.dataPosition() < control) {
            int readPosition = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readPosition)) {
                case 1:
                    str = ParcelReader.readString(parcel, readPosition);
                    break;
                case 2:
                    str2 = ParcelReader.readString(parcel, readPosition);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields do not stop
                    // the read.
                    ParcelReader.skipField(parcel, readPosition);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position before the object is built.
        ParcelReader.ensureAtEnd(parcel, control);
        return new AppSetIdInfo(str, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppSetIdInfo[size];
    }
}
