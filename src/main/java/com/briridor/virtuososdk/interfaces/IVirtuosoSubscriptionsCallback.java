package com.briridor.virtuososdk.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Internal IPC support for callback based Subscription API
 */
public interface IVirtuosoSubscriptionsCallback extends IInterface
{
    /** Default implementation for IVirtuosoSubscriptionsCallback. */
    class Default implements IVirtuosoSubscriptionsCallback
    {
        @Override
        public IBinder asBinder() {
            // With no binder behind it, this default cannot be sent across processes.
            return null;
        }

    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IVirtuosoSubscriptionsCallback
    {
        private static final String DESCRIPTOR = "com.briridor.virtuososdk.interfaces.IVirtuosoSubscriptionsCallback";

        /** Construct the stub and attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.briridor.virtuososdk.interfaces.IVirtuosoSubscriptionsCallback interface,
         * generating a proxy if needed.
         */
        public static IVirtuosoSubscriptionsCallback asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // A local object under DESCRIPTOR is returned directly, so in-process callers skip
            // marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IVirtuosoSubscriptionsCallback))) {
                return ((IVirtuosoSubscriptionsCallback)iin);
            }
            // Any other binder is wrapped in a Proxy that forwards to the remote object.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION must answer with DESCRIPTOR so a remote peer can check it
                // is talking to this interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            // No other transaction codes are declared, so everything else falls back to Binder.
            return super.onTransact(code, data, reply, flags);
        }

        /** Proxy implementation of IVirtuosoSubscriptionsCallback. */
        private static class Proxy implements IVirtuosoSubscriptionsCallback
        {
            private IBinder remote;

            /** Proxy constructor. */
            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared by all proxies; set at most once through setDefaultImpl.
             */
            private static IVirtuosoSubscriptionsCallback defaultImpl;
        }


        /** Sets the default implementation; may only be called once. */
        public static boolean setDefaultImpl(IVirtuosoSubscriptionsCallback impl) {
            // A second non-null default is rejected rather than replacing the first one.
            if (Proxy.defaultImpl!=null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // Passing null leaves no default set and returns false, so a later call may still set
            // one.
            if (impl!=null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /** Returns the default implementation, or null if none was set. */
        public static IVirtuosoSubscriptionsCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
