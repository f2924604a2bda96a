/*
 * Binder callback interface with one method, which receives a SignInResponse.
 */
package app.signin.parcel;

import android.os.IInterface;

public abstract interface SignInCallbacks extends IInterface {

    abstract void onSignInResponse(SignInResponse signInResponse);
}
