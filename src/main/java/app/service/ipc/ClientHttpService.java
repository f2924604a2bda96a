/*
 * Binder IPC interface with one call, getServer, which returns a string. The stub runs on the
 * serving side: onTransact checks the interface token, sends transaction code 1 to getServer, and
 * writes a no-exception marker and then the string into the reply. asInterface returns the local
 * object when the binder lives in the same process; otherwise it returns a proxy that writes the
 * same token, sends code 1, waits for the reply, rethrows any exception from the remote side and
 * reads the string.
 */
package app.service.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ClientHttpService extends IInterface {

        String getServer() throws RemoteException;

        public abstract static class ClientHttpServiceStub extends Binder implements ClientHttpService {
            public ClientHttpServiceStub()
            {
                // Registers the descriptor so queryLocalInterface on this binder returns this
                // object. The string must be identical to the one the proxy writes and onTransact
                // enforces.
                this.attachInterface(this, "com.briridor.virtuososdk.interfaces.IClientHTTPService");
            }

            public static ClientHttpService asInterface(IBinder binder) {
                if (binder == null) {
                    return null;
                }

                IInterface iface = binder.queryLocalInterface("com.briridor.virtuososdk.interfaces.IClientHTTPService");
                if (iface != null && iface instanceof ClientHttpService) {
                    return (ClientHttpService) iface;
                } else {
                    return new ClientHttpServiceProxy(binder);
                }
            }

            public IBinder asBinder() {
                return this;
            }

            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

                // Only user transaction codes have their token checked; enforceInterface throws
                // SecurityException when the token differs. System codes such as
                // INTERFACE_TRANSACTION skip the check.
                if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface("com.briridor.virtuososdk.interfaces.IClientHTTPService");
                }
                switch(code) {
                    case INTERFACE_TRANSACTION:
                        reply.writeString("com.briridor.virtuososdk.interfaces.IClientHTTPService");
                        return true;
                    // Code 1 must match the code the proxy passes to transact.
                    case 1:
                        String server = this.getServer();
                        reply.writeNoException();
                        reply.writeString(server);
                        return true;
                }

                // Unknown codes go to Binder, which handles the standard system transactions.
                return super.onTransact(code, data, reply, flags);
            }


            private static class ClientHttpServiceProxy implements ClientHttpService {
                private IBinder remote;
                ClientHttpServiceProxy(IBinder remote) {
                    this.remote = remote;
                }

                public IBinder asBinder() {
                    return this.remote;
                }

                public String getServer()  throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    String server;
                    try {
                        data.writeInterfaceToken("com.briridor.virtuososdk.interfaces.IClientHTTPService");
                        this.remote.transact(1, data, reply, 0);
                        // readException rethrows any exception the serving side wrote into the
                        // reply, before the string is read.
                        reply.readException();
                        server = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return server;
                }



            }
        }
}
