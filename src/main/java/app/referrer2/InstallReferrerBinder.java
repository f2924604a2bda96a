/*
 * Client-side base for calling a remote binder service identified by a fixed interface descriptor.
 * Subclasses get a request parcel from newRequestParcel, write their arguments, send it with
 * transact, then read and recycle the returned reply.
 */
package app.referrer2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerBinder implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected InstallReferrerBinder(IBinder binder) {
      this.binder = binder;
      this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel newRequestParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   // Sends the request and returns the reply; the request parcel is always recycled.
   protected final Parcel transact(Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      Parcel result;
      try {
         // Transaction code 1 with flags 0, a synchronous call that blocks until the reply
         // arrives.
         this.binder.transact(1, data, reply, 0);
         // Rethrows any exception the remote side wrote into the reply before the caller reads
         // results.
         reply.readException();
         result = reply;
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return result;
   }
}
