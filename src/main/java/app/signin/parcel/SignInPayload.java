/*
 * Parcelable request written as field 1 (sessionId) and field 2 (the AccountRequest);
 * SignInServiceProxy.authenticate sends it. The constructor takes sessionId first, and only this
 * package can call it.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import authdata.AccountRequest;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class SignInPayload extends ParcelableBase {
    public static final Parcelable.Creator<SignInPayload> CREATOR = new SignInPayloadCreator();
    final AccountRequest payload;
    final int sessionId;

    SignInPayload(int sessionId, AccountRequest payload) {
        this.sessionId = sessionId;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // These field ids must match SignInPayloadCreator: 1 for sessionId and 2 for the request.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.sessionId);
        ParcelWriter.writeParcelable(parcel, 2, this.payload, i, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
