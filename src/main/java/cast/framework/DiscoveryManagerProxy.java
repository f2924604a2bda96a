/*
 * Calling side of the discovery-manager binder interface: it sends transaction 5 and turns the
 * binder in the reply into an IObjectWrapper.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.BinderProxy;

import objectwrapper.IObjectWrapper;

public final class DiscoveryManagerProxy extends BinderProxy implements DiscoveryManager
{
    DiscoveryManagerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }
    
    @Override
    public final IObjectWrapper getDiscoveryManagerInfo() throws RemoteException {
        final Parcel reply = this.transactAndReadReply(5, this.obtainData());
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is read before recycle, because the reply Parcel must not be used once
        // recycled.
        reply.recycle();
        return wrapper;
    }
}
