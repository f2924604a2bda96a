/*
 * Binder IPC callback with two notifications, request done and request failed, each carrying an
 * int reference id and a string. The proxy sends them as one-way transactions with codes 1 and 2
 * and no reply parcel, so the sender does not wait and never sees exceptions thrown on the
 * receiving side. On the receiving side, the stub's onTransact checks the interface token, reads
 * the id and then the string in the order the proxy wrote them, and calls the matching method.
 */
package app.service.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceRequestCallback extends IInterface {

        void onRequestDone(int refId, String s) throws RemoteException;


        void onRequestFailed(int refId, String error) throws RemoteException;



        public abstract static class ServiceRequestCallbackStub extends Binder implements ServiceRequestCallback {
            public ServiceRequestCallbackStub()
            {
                this.attachInterface(this, "com.briridor.virtuososdk.interfaces.IServiceRequestCallback");
            }

            /**
             * Returns null for a null binder and the local object when it is in the same process;
             * otherwise it returns a proxy.
             */
            public static ServiceRequestCallback asInterface(IBinder binder) {
                if (binder == null) {
                    return null;
                }

                IInterface iface = binder.queryLocalInterface("com.briridor.virtuososdk.interfaces.IServiceRequestCallback");
                if (iface != null && iface instanceof ServiceRequestCallback) {
                    return (ServiceRequestCallback) iface;
                } else {
                    return new ServiceRequestCallback.ServiceRequestCallbackStub.ServiceRequestCallbackProxy(binder);
                }
            }

            public IBinder asBinder() {
                return this;
            }

            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

                // Only user transaction codes have their token checked; a mismatched token makes
                // enforceInterface throw SecurityException.
                if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface("com.briridor.virtuososdk.interfaces.IServiceRequestCallback");
                }
                switch(code) {
                    case INTERFACE_TRANSACTION:
                        reply.writeString("com.briridor.virtuososdk.interfaces.IServiceRequestCallback");
                        return true;
                    case 1:
                        // Reads must follow the proxy's write order, int before string. Nothing is
                        // written to the reply because the call is one-way.
                        this.onRequestDone(data.readInt(), data.readString());
                        return true;
                    case 2:
                        // Code 2 carries the failure message in the same int-then-string layout.
                        this.onRequestFailed(data.readInt(), data.readString());
                        return true;
                }

                return super.onTransact(code, data, reply, flags);
            }


            private static class ServiceRequestCallbackProxy implements ServiceRequestCallback {
                private IBinder remote;
                ServiceRequestCallbackProxy(IBinder remote) {
                    this.remote = remote;
                }

                @Override
                public void onRequestDone(int refId, String s) throws RemoteException {
                    Parcel data = Parcel.obtain();

                    try {
                        data.writeInterfaceToken("com.briridor.virtuososdk.interfaces.IServiceRequestCallback");
                        data.writeInt(refId);
                        data.writeString(s);
                        // FLAG_ONEWAY makes transact return without waiting, which is why the
                        // reply parcel is null and only one parcel is obtained.
                        this.remote.transact(1, data, null, FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }

                }

                public IBinder asBinder() {
                    return this.remote;
                }

                public void onRequestFailed(int refId, String error)  throws RemoteException {
                    Parcel data = Parcel.obtain();

                    try {
                        data.writeInterfaceToken("com.briridor.virtuososdk.interfaces.IServiceRequestCallback");
                        data.writeInt(refId);
                        data.writeString(error);
                        // Code 2 must match the stub's onRequestFailed case, and the order of the
                        // writes must match its reads.
                        this.remote.transact(2, data, null, FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }

                }


            }
        }
}
