/*
 * Client-side binder proxy for the ISessionManager descriptor. Each method takes a new request
 * parcel from y2() and writes its arguments with c1_2 helpers. Calls without a result go through
 * D3, while calls that return a value go through C3 and read the reply parcel. Each method uses a
 * fixed transaction code that must match the one the service side dispatches on, so renumbering
 * any of them breaks the exchange.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import objectwrapper.ObjectWrapper;

public final class SessionManagerProxy extends com.google.android.gms.internal.cast.a_2 implements SessionManager {
   SessionManagerProxy(IBinder binder) {
      // The descriptor string identifies this interface in every transaction made through the
      // proxy.
      super(binder, "com.google.android.gms.cast.framework.ISessionManager");
   }

   @Override
   public final void setFlags(boolean suppressErrors, boolean suppressNoDeviceDiscovered) throws RemoteException {
      Parcel parcel = this.y2();
      com.google.android.gms.internal.cast.c1_2.c(parcel, true);
      com.google.android.gms.internal.cast.c1_2.c(parcel, suppressNoDeviceDiscovered);
      this.D3(6, parcel);
   }

   @Override
   public final void registerListener(RemoteCastStateListener listener) throws RemoteException {
      Parcel parcel = this.y2();
      // The listener is written as a binder object, so the remote side can call back into it.
      com.google.android.gms.internal.cast.c1_2.f(parcel, listener);
      this.D3(5, parcel);
   }

   @Override
   public final void resumeSession(SessionStartListener listener) throws RemoteException {
      Parcel parcel = this.y2();
      com.google.android.gms.internal.cast.c1_2.f(parcel, listener);
      this.D3(3, parcel);
   }

   @Override
   public final void startSession(SessionStartListener listener) throws RemoteException {
      Parcel parcel = this.y2();
      com.google.android.gms.internal.cast.c1_2.f(parcel, listener);
      this.D3(2, parcel);
   }

   @Override
   public final void unregisterListener(RemoteCastStateListener listener) throws RemoteException {
      Parcel parcel = this.y2();
      com.google.android.gms.internal.cast.c1_2.f(parcel, listener);
      this.D3(4, parcel);
   }

   @Override
   public final int getSessionCount() throws RemoteException {
      // The reply is read before recycle(); the parcel must not be touched after recycling.
      Parcel parcel = this.C3(8, this.y2());
      int count = parcel.readInt();
      parcel.recycle();
      return count;
   }

   @Override
   public final ObjectWrapper getSession() throws RemoteException {
      Parcel parcel = this.C3(1, this.y2());
      // The reply holds a binder, which asInterface turns into an ObjectWrapper; a null binder
      // there gives a null wrapper under the usual asInterface convention.
      ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }

   @Override
   public final ObjectWrapper getSessionManager() throws RemoteException {
      Parcel parcel = this.C3(7, this.y2());
      ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }
}
