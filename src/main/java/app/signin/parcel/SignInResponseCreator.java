/*
 * Rebuilds a SignInResponse from numbered fields until the end offset taken from the object
 * header. Id 1 fills the code, id 2 the b_2 value and id 3 the AccountResponse, using each type's
 * own CREATOR. Other ids are skipped. Example: a parcel with fields 1 = 2 and 3 present but no
 * field 2 yields code 2 and a null getConnectionResult().
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import authdata.AccountResponse;

import app.parcel2.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator<SignInResponse> {

    @Override
    public final SignInResponse createFromParcel(Parcel parcel) {
        com.google.android.gms.common.b_2 connectionResult = null;
        AccountResponse account = null;
        int end = ParcelReader.readObjectHeader(parcel);
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                code = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                connectionResult = (com.google.android.gms.common.b_2) ParcelReader.readParcelable(parcel, header, com.google.android.gms.common.b_2.CREATOR);
            } else if (fieldId != 3) {
                // Unknown ids are skipped so the loop can go on to the fields after them.
                ParcelReader.skipField(parcel, header);
            } else {
                account = (AccountResponse) ParcelReader.readParcelable(parcel, header, AccountResponse.CREATOR);
            }
        }
        // Given the same end offset that bounded the loop.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(code, connectionResult, account);
    }

    @Override
    public final SignInResponse[] newArray(int i) {
        return new SignInResponse[i];
    }
}
