/*
 * Client side of a remote sign-in service, bound by descriptor to one IBinder. Each method takes a
 * fresh Parcel from BaseProxy and writes its arguments in the order the remote side reads them. It
 * then sends the Parcel under a fixed transaction code: 7, 9 or 12. authenticate also passes a
 * SignInCallbacks binder, and the service's replies come back through it.
 */
package app.signin.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import authdata.AccountAccessor;

import binder.BaseProxy;
import binder.ParcelCodec;

public final class SignInServiceProxy extends BaseProxy implements IInterface {

    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void setSessionMode(int sessionId) throws RemoteException {
        Parcel param = super.obtainData();
        param.writeInt(sessionId);
        super.transact(7, param);
    }

    public final void saveAccountData(AccountAccessor accountData, int i, boolean isAuthorized) throws RemoteException {
        Parcel param = super.obtainData();
        ParcelCodec.writeBinder(param, accountData);
        param.writeInt(i);
        // Sent as an int: 1 for true and 0 for false.
        param.writeInt(isAuthorized ? 1 : 0);
        super.transact(9, param);
    }

    public final void authenticate(SignInPayload payload, SignInCallbacks callbacks) throws RemoteException {
        Parcel param = super.obtainData();
        ParcelCodec.writeParcelable(param, payload);
        // The callback object goes as a binder after the payload, which gives the receiver a way
        // to call back into this process.
        ParcelCodec.writeBinder(param, callbacks);
        super.transact(12, param);
    }
}
