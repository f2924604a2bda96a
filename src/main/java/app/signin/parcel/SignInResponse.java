/*
 * Parcelable reply holding a code (field 1), a b_2 value (field 2) and an AccountResponse (field
 * 3). SignInCallbacksStub reads it for transaction code 8 and passes it to onSignInResponse. Only
 * this package can construct it. The two getters return the stored references.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import authdata.AccountResponse;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class SignInResponse extends ParcelableBase {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    private final AccountResponse account;
    private final com.google.android.gms.common.b_2 connectionResult;
    /**
     * Package-visible and has no getter; only this package and the parcel can see it.
     */
    final int code;

    SignInResponse(int code, com.google.android.gms.common.b_2 connectionResult, AccountResponse account) {
        this.code = code;
        this.connectionResult = connectionResult;
        this.account = account;
    }

    public final com.google.android.gms.common.b_2 getConnectionResult() {
        return this.connectionResult;
    }

    public final AccountResponse getAccount() {
        return this.account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 3 here must match the ids SignInResponseCreator reads.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, i, false);
        ParcelWriter.writeParcelable(parcel, 3, this.account, i, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
