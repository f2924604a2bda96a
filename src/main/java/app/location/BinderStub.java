/*
 * Server-side base for a Binder interface: the constructor registers this object under its
 * descriptor, and onTransact checks the interface token on user codes before passing any code the
 * base Binder did not consume to dispatchTransact.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(final String descriptor) {
        this.attachInterface(this, descriptor);
    }
    
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    /**
     * The data parcel is already past its interface token for user codes; returning false marks
     * the code as unhandled.
     */
    protected abstract boolean dispatchTransact(final int code, final Parcel data, final Parcel reply, final int flags);
    
    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes above the user range go to the system handler first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransact(code, data, reply, flags);
    }
}
