/*
 * Receives incoming Binder calls for the interface descriptor given to BaseStub and unpacks each
 * one by transaction code. For codes 3, 4, 6, 7, 8 and 9, the arguments are read in the order the
 * sender wrote them, and ParcelCodec.ensureDataConsumed is called before anything else happens.
 * Code 8 is the only one that passes its argument on, to onSignInResponse. Every code that matches
 * a case gets writeNoException in the reply and returns true.
 */
package app.signin.parcel;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import binder.BaseStub;
import binder.ParcelCodec;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {

    public SignInCallbacksStub() {
        // The descriptor must be the same string the calling side uses for this interface.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int i) {
        // Each known code reads its arguments in a fixed order. Example: for code 3 the b_2 value
        // is read first and the ResolutionResult second.
        switch (code) {
            case 3:
                com.google.android.gms.common.b_2 connectionResult = (com.google.android.gms.common.b_2) ParcelCodec.readParcelable(parcel, com.google.android.gms.common.b_2.CREATOR);
                ResolutionResult resolutionResult = (ResolutionResult) ParcelCodec.readParcelable(parcel, ResolutionResult.CREATOR);
                ParcelCodec.ensureDataConsumed(parcel);

                break;
            case 4:
                Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
                ParcelCodec.ensureDataConsumed(parcel);

                break;
            // Placing default before other cases does not change matching: it runs only when no
            // case matches. It returns false and writes nothing to the reply.
            default:
                return false;
            case 6:
                Status status2 = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
                ParcelCodec.ensureDataConsumed(parcel);

                break;
            case 7:
                Status status3 = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelCodec.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelCodec.ensureDataConsumed(parcel);

                break;
            case 8:
                SignInResponse response = (SignInResponse) ParcelCodec.readParcelable(parcel, SignInResponse.CREATOR);
                ParcelCodec.ensureDataConsumed(parcel);

                // The callback runs only after the whole parcel has been read and checked.
                onSignInResponse(response);
                break;
            case 9:
                SignInAccountList accountList = (SignInAccountList) ParcelCodec.readParcelable(parcel, SignInAccountList.CREATOR);
                ParcelCodec.ensureDataConsumed(parcel);

                break;
        }
        // Reached only by codes that matched a case, because default returns before this line.
        reply.writeNoException();
        return true;
    }
}
