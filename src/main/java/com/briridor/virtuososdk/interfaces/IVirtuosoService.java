/*
 * Defines a binder interface for reading download throughput and state, and for pausing, resuming,
 * starting and stopping background download requests across processes. A caller turns an IBinder
 * into an IVirtuosoService with Stub.asInterface. It gets either the local object or a Proxy that
 * writes the interface token and arguments into a Parcel and sends them with a numeric transaction
 * code. On the receiving side, Stub.onTransact checks the token, dispatches the code to the
 * concrete implementation and writes any result back. A process-wide default implementation,
 * settable once, takes calls whose code the remote binder does not handle, and Default supplies an
 * inert implementation returning zeros.
 */
package com.briridor.virtuososdk.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.service.ipc.ServiceRequestCallback;

public interface IVirtuosoService extends IInterface {
    /**
     * Every proxy call writes this string as the interface token, onTransact checks it with
     * enforceInterface, and asInterface uses it for the local lookup. Both sides must use the same
     * string, or enforceInterface fails and same-process callers get a Proxy instead of the local
     * object.
     */
    String DESCRIPTOR = "com.briridor.virtuososdk.interfaces.IVirtuosoService";

    /**
     * A concrete service extends Stub and implements the eight methods, and onTransact unpacks
     * incoming calls into those methods.
     */
    public static abstract class Stub extends Binder implements IVirtuosoService {
        /**
         * These transaction codes are shared by Proxy and onTransact, but Proxy passes the numbers
         * as literals, so changing one here means changing the matching transact call too. The
         * numbers do not follow declaration order: state is 4, between the throughput getters and
         * pauseDownloads.
         */
        static final int TRANSACTION_getCurrentThroughput = 1;
        static final int TRANSACTION_getOverallThroughput = 2;
        static final int TRANSACTION_getWindowedThroughput = 3;
        static final int TRANSACTION_pauseDownloads = 5;
        static final int TRANSACTION_resumeDownloads = 6;
        static final int TRANSACTION_startBackgroundDownloadRequest = 7;
        static final int TRANSACTION_state = 4;
        static final int TRANSACTION_stopBackgroundDownloadRequest = 8;

        private static class Proxy implements IVirtuosoService {
            /**
             * Static, so every Proxy in the process shares it; it is set only through
             * Stub.setDefaultImpl and used when transact returns false, meaning the remote did not
             * handle the code.
             */
            public static IVirtuosoService defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The request holds only the interface token. If transact returns true, or no default
             * is set, the reply is read in the order onTransact wrote it: first the exception
             * header, which rethrows a remote failure, then the double. Otherwise the default
             * implementation answers.
             */
            public double getCurrentThroughput() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        double readDouble = obtain2.readDouble();
                        return readDouble;
                    }
                    double currentThroughput = Stub.getDefaultImpl().getCurrentThroughput();
                    return currentThroughput;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same sequence as getCurrentThroughput, under code 2.
             */
            public double getOverallThroughput() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        double readDouble = obtain2.readDouble();
                        return readDouble;
                    }
                    double overallThroughput = Stub.getDefaultImpl().getOverallThroughput();
                    return overallThroughput;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same sequence as getCurrentThroughput, under code 3.
             */
            public double getWindowedThroughput() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(3, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        double readDouble = obtain2.readDouble();
                        return readDouble;
                    }
                    double windowedThroughput = Stub.getDefaultImpl().getWindowedThroughput();
                    return windowedThroughput;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void pauseDownloads() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(5, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        // The reply carries no value, but reading the exception header still
                        // surfaces a failure thrown by the remote pauseDownloads.
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().pauseDownloads();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void resumeDownloads() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(6, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().resumeDownloads();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * The callback goes in as its binder, or null, followed by the int, the order
             * onTransact reads them. It is sent with flag 1 and no reply parcel, so no result or
             * remote exception comes back. Only a false return from transact routes the call to
             * the default implementation.
             */
            public void startBackgroundDownloadRequest(ServiceRequestCallback callback, int request) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    obtain.writeInt(request);
                    if (!this.remote.transact(7, obtain, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startBackgroundDownloadRequest(callback, request);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            /**
             * Same sequence as the throughput getters under code 4, but the reply value is an int.
             */
            public int state() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(4, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        return readInt;
                    }
                    int i = Stub.getDefaultImpl().state();
                    return i;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Like startBackgroundDownloadRequest but with only the callback binder in the
             * request, also sent with flag 1 and no reply.
             */
            public void stopBackgroundDownloadRequest(ServiceRequestCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.remote.transact(8, obtain, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopBackgroundDownloadRequest(callback);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it for same-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. If the binder's local interface is an IVirtuosoService, it is
         * returned directly and calls become plain method calls. Otherwise, including a local
         * interface of some other type, the binder is wrapped in a new Proxy on every call.
         */
        public static IVirtuosoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IVirtuosoService)) {
                return new Proxy(iBinder);
            }
            return (IVirtuosoService) queryLocalInterface;
        }

        public static IVirtuosoService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Once a default is set, any further call throws IllegalStateException, even one passing
         * null. Passing null while none is set returns false and changes nothing. Example:
         * setDefaultImpl(A) returns true, then setDefaultImpl(B) throws and A stays.
         */
        public static boolean setDefaultImpl(IVirtuosoService iVirtuosoService) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iVirtuosoService == null) {
                return false;
            } else {
                Proxy.defaultImpl = iVirtuosoService;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returning true tells the binder the code was handled; unknown codes fall through to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getCurrentThroughput /*1*/:
                    // The token comes first in the parcel, so it must be checked before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    double currentThroughput = getCurrentThroughput();
                    // The no-exception header precedes the value so the proxy's readException and
                    // readDouble consume them in the same order.
                    reply.writeNoException();
                    reply.writeDouble(currentThroughput);
                    return true;
                case TRANSACTION_getOverallThroughput /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    double overallThroughput = getOverallThroughput();
                    reply.writeNoException();
                    reply.writeDouble(overallThroughput);
                    return true;
                case TRANSACTION_getWindowedThroughput /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    double windowedThroughput = getWindowedThroughput();
                    reply.writeNoException();
                    reply.writeDouble(windowedThroughput);
                    return true;
                case TRANSACTION_state /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    int state = state();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case TRANSACTION_pauseDownloads /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    pauseDownloads();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_resumeDownloads /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    resumeDownloads();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startBackgroundDownloadRequest /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback binder is turned back into a ServiceRequestCallback and read
                    // before the int, matching the proxy's write order. No reply is written
                    // because the proxy supplies none.
                    startBackgroundDownloadRequest(ServiceRequestCallback.ServiceRequestCallbackStub.asInterface(data.readStrongBinder()), data.readInt());
                    return true;
                case TRANSACTION_stopBackgroundDownloadRequest /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    stopBackgroundDownloadRequest(ServiceRequestCallback.ServiceRequestCallbackStub.asInterface(data.readStrongBinder()));
                    return true;
                // For this code the stub answers with DESCRIPTOR without checking an interface
                // token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * An inert implementation that can serve as the default: getters return 0.0 or 0, actions do
     * nothing, and asBinder returns null.
     */
    public static class Default implements IVirtuosoService {
        public IBinder asBinder() {
            return null;
        }

        public double getCurrentThroughput() throws RemoteException {
            return 0.0d;
        }

        public double getOverallThroughput() throws RemoteException {
            return 0.0d;
        }

        public double getWindowedThroughput() throws RemoteException {
            return 0.0d;
        }

        public void pauseDownloads() throws RemoteException {
        }

        public void resumeDownloads() throws RemoteException {
        }

        public void startBackgroundDownloadRequest(ServiceRequestCallback iServiceRequestCallback, int i) throws RemoteException {
        }

        public int state() throws RemoteException {
            return 0;
        }

        public void stopBackgroundDownloadRequest(ServiceRequestCallback iServiceRequestCallback) throws RemoteException {
        }
    }

    double getCurrentThroughput() throws RemoteException;

    double getOverallThroughput() throws RemoteException;

    double getWindowedThroughput() throws RemoteException;

    void pauseDownloads() throws RemoteException;

    void resumeDownloads() throws RemoteException;

    void startBackgroundDownloadRequest(ServiceRequestCallback iServiceRequestCallback, int i) throws RemoteException;

    int state() throws RemoteException;

    void stopBackgroundDownloadRequest(ServiceRequestCallback iServiceRequestCallback) throws RemoteException;
}
