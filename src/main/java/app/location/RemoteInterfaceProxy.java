/*
 * Client-side counterpart for calling a remote Binder interface. A subclass method gets a request
 * parcel that already carries the interface token from obtainParcelWithToken and writes its
 * arguments. It then passes the parcel to transactAndReadException when it needs the reply, or to
 * transactAndRecycle when it does not. Both recycle the request, so it must not be reused.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceProxy implements IInterface
{
    private final IBinder binder;
    private final String interfaceDescriptor;
    
    protected RemoteInterfaceProxy(final IBinder binder, final String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }
    
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
    
    protected final Parcel obtainParcelWithToken() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.interfaceDescriptor);
        return data;
    }
    
    protected final Parcel transactAndReadException(final int code, final Parcel parcel) {
        try {
            final Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, parcel, reply, 0);
                // Rethrows any exception the remote side wrote into the reply; the catch below
                // recycles the reply before it escapes, otherwise the caller owns the returned
                // reply and must recycle it.
                reply.readException();
                return reply;
            }
            catch (RuntimeException e) {
                reply.recycle();
                throw e;
            }
            finally {
                parcel.recycle();
            }
        }
        catch (RemoteException e) {
            // RemoteException leaves as an undeclared checked exception, so callers need no throws
            // clause.
            throw sneakyThrow(e);
        }
    }
    
    protected final void transactAndRecycle(final int code, final Parcel parcel) {
        try {
            final Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, parcel, reply, 0);
                reply.readException();
            }
            finally {
                parcel.recycle();
                reply.recycle();
            }
        }
        catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
