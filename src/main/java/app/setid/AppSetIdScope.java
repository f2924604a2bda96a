/*
 * Wraps a string value and an int code for Parcel transfer, writing the string as field 1 and the
 * int as field 2; AppSetIdScopeCreator reads the same ids back.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class AppSetIdScope extends ParcelableBase {
    public static final Parcelable.Creator<AppSetIdScope> CREATOR = new AppSetIdScopeCreator();

    private final int code;

    private final String value;

    public AppSetIdScope(String str, int code) {
        this.value = str;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position from beginObject must be passed to finishObject after every field is
        // written.
        int headerPosition = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, this.value, false);
        ParcelWriter.writeInt(parcel, 2, this.code);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
