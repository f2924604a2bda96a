/*
 * Carries one call, willQueueIdentifier, over a Binder connection between a client and the
 * Subscriptions Service. On the client side, asInterface returns the in-process object or a
 * RemoteProxy that parcels the request and calls transact. On the service side, onTransact
 * unparcels the request, runs the concrete implementation and parcels the answer. Each identifier
 * travels as an int flag (1 or 0) followed by its fields only when the flag is 1, so both sides
 * must keep this layout in step.
 */
package com.briridor.virtuososdk.subscriptions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.briridor.virtuososdk.client.IIdentifier;

/**
 * Binder interface of the Subscriptions Service.
 */
public interface ISubscriptionsService extends  android.os.IInterface
{
	public abstract class Stub extends Binder implements ISubscriptionsService
	{
		/** Construct the stub and attach it to the interface. */
		public Stub()
		{
			// Registering the descriptor makes queryLocalInterface on this binder return the stub
			// itself, which is how asInterface avoids a proxy in the same process.
			this.attachInterface(this, "com.briridor.virtuososdk.subscriptions.ISubscriptionsService");
		}

		/**
		 * Cast an IBinder object into an ISubscriptionsService interface,
		 * generating a proxy if needed.
		 */
		public static ISubscriptionsService asInterface(IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			IInterface iin = obj.queryLocalInterface("com.briridor.virtuososdk.subscriptions.ISubscriptionsService");
			// A match means the service is local, so calls reach the object directly with no
			// parcelling.
			if (((iin != null) && (iin instanceof ISubscriptionsService)))
			{
				return (ISubscriptionsService)iin;
			}
			return new ISubscriptionsService.Stub.RemoteProxy(obj);
		}

		@Override public IBinder asBinder()
		{
			return this;
		}

		private static class RemoteProxy implements ISubscriptionsService
		{
			private IBinder remote;
			RemoteProxy(IBinder remote)
			{
				this.remote = remote;
			}

			@Override public IBinder asBinder()
			{
				return remote;
			}

			@Override public IIdentifier willQueueIdentifier(IIdentifier vi) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.briridor.virtuososdk.client.IIdentifier _result = null;

				try {
					_data.writeInterfaceToken("com.briridor.virtuososdk.subscriptions.ISubscriptionsService");
					// Flag 1 then the fields, or flag 0 alone for null; onTransact reads the same
					// layout.
					if ((vi != null))
					{
						_data.writeInt(1);
						vi.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					boolean _status = remote.transact(Stub.TRANSACTION_willQueueIdentifier, _data, _reply, 0);
					// transact returns false when the remote did not handle the code; only then,
					// and only if a default was set, the same argument goes to it.
					if (!_status && getDefaultImpl() != null) {
						return getDefaultImpl().willQueueIdentifier(vi);
					}
					// Must precede readInt because the reply starts with the exception header from
					// writeNoException; a recorded exception is rethrown here.
					_reply.readException();
					if ((0 != _reply.readInt()))
					{
						// Whatever IIdentifier type the service returned, the client rebuilds it
						// as a VirtuosoIdentifier.
						_result = com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier.CREATOR.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally {
					// Both parcels come from a pool, so they are recycled in finally even when
					// transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Shared by every proxy in the process and written only through setDefaultImpl.
			 */
			public static ISubscriptionsService defaultImpl;
		}

		@java.lang.Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString("com.briridor.virtuososdk.subscriptions.ISubscriptionsService");
				return true;
			}

			case TRANSACTION_willQueueIdentifier:
			{
				// Throws SecurityException if the caller wrote a different interface token.
				data.enforceInterface("com.briridor.virtuososdk.subscriptions.ISubscriptionsService");
				com.briridor.virtuososdk.client.IIdentifier _arg0;
				if ((0 != data.readInt()))
				{
					_arg0 = com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier.CREATOR.createFromParcel(data);
				}
				else
				{
					_arg0 = null;
				}
				com.briridor.virtuososdk.client.IIdentifier _result = this.willQueueIdentifier(_arg0);
				reply.writeNoException();
				if ((_result != null))
				{
					reply.writeInt(1);
					// Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
					// value.
					_result.writeToParcel(reply, 1);
				}
				else
				{
					reply.writeInt(0);
				}
				return true;
			}
			
			}
			return super.onTransact(code, data, reply, flags);
		}

		static final int TRANSACTION_willQueueIdentifier = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

		public static boolean setDefaultImpl(ISubscriptionsService impl) {
			// Once a default is stored, any later call throws, even with null; a null argument
			// before that stores nothing and returns false.
			if (ISubscriptionsService.Stub.RemoteProxy.defaultImpl != null) {
				throw new java.lang.IllegalStateException("setDefaultImpl() called twice");
			}
			if (impl != null) {
				ISubscriptionsService.Stub.RemoteProxy.defaultImpl = impl;
				return true;
			}
			return false;
		}

		public static ISubscriptionsService getDefaultImpl() {
			return ISubscriptionsService.Stub.RemoteProxy.defaultImpl;
		}

	}

	/** Default implementation that does nothing and returns <code>null</code>. */
	public static class Default implements ISubscriptionsService
	{
		@Override public IBinder asBinder()
		{
			return null;
		}

		@Override public IIdentifier willQueueIdentifier(IIdentifier vi) throws RemoteException
		{
			return null;
		}
	}

	/**
	 * Passes the supplied identifier to the service and returns the identifier
	 * it answers with.
	 * @param vi						the identifier
	 * @return							returns either <code>null</code> or an identifier
	 * @throws RemoteException
	 */
	public IIdentifier willQueueIdentifier(com.briridor.virtuososdk.client.IIdentifier vi) throws RemoteException;
}
