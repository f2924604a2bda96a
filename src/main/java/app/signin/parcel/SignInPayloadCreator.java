/*
 * Rebuilds a SignInPayload by reading numbered fields until the object's end offset. Id 1 is the
 * session id, id 2 the AccountRequest, and other ids are skipped. Missing fields keep 0 or null.
 * Example: a parcel with only field 1 set to 7 yields sessionId 7 and a null request.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import authdata.AccountRequest;

import app.parcel2.ParcelReader;

public final class SignInPayloadCreator implements Parcelable.Creator<SignInPayload> {

    @Override
    public final SignInPayload createFromParcel(Parcel parcel) {
        AccountRequest request = null;
        int end = ParcelReader.readObjectHeader(parcel);
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                sessionId = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                request = (AccountRequest) ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
            }
        }
        // Given the same end offset that ended the loop.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInPayload(sessionId, request);
    }

    @Override
    public final SignInPayload[] newArray(int i) {
        return new SignInPayload[i];
    }
}
