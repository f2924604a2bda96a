/*
 * Rebuilds a SignInAccountList from its numbered fields: id 1 is read as a list, id 2 as a string,
 * and any other id is skipped. Reading stops at the object's end offset. A missing field stays
 * null; a missing message makes getStatus return Status.j.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel2.ParcelReader;

public final class SignInAccountListCreator implements Parcelable.Creator<SignInAccountList> {

    @Override
    public final SignInAccountList createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = ParcelReader.readList(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                str = ParcelReader.readString(parcel, header);
            }
        }
        // Called with the same end offset that bounded the loop.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccountList(arrayList, str);
    }

    @Override
    public final SignInAccountList[] newArray(int i) {
        return new SignInAccountList[i];
    }
}
