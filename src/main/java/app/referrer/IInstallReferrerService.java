/*
 * Exposes one Binder call that sends a request Bundle and returns a reply Bundle. Stub.asInterface
 * returns an in-process object registered under the service descriptor when there is one;
 * otherwise it wraps the binder in Proxy2, which marshals the call with the base class's parcel
 * and transact helpers.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer2.InstallReferrerBinder;
import app.referrer2.ParcelUtils;
import app.referrer2.ReferrerServiceBase;

public interface IInstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle request) throws RemoteException;

    abstract class Stub extends ReferrerServiceBase implements IInstallReferrerService {

        public static IInstallReferrerService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }

            // This returns an object only when the binder was attached in this process under this
            // exact descriptor. A remote binder gives null, so the instanceof test falls through
            // to Proxy2.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return (localInterface instanceof IInstallReferrerService)
                    ? (IInstallReferrerService) localInterface
                    : new Proxy2(binder);
        }

        public static class Proxy2 extends InstallReferrerBinder implements IInstallReferrerService {

            Proxy2(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
                Parcel data = newRequestParcel();
                ParcelUtils.writeBundle(data, request);
                Parcel reply = transact(data);
                Bundle result = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                // The Bundle is read out before the reply parcel is recycled.
                reply.recycle();
                return result;
            }
        }
    }
}
