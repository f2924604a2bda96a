/*
 * Parcelable request carrying a version, a service binder, a callback binder, an optional
 * PendingIntent, a package name and a feature tag, written as tagged fields 1 to 6 and rebuilt by
 * ServiceRequestCreator.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.location.base.CallbackBinder;
import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class ServiceRequest extends ParcelableBase
{
    public static final Parcelable.Creator<ServiceRequest> CREATOR;
    private final PendingIntent pendingIntent;
    private final String packageName;
    private final IBinder callbackBinder;
    private final String featureTag;
    private final IBinder serviceBinder;
    private final int version;
    
    static {
        CREATOR = new ServiceRequestCreator();
    }
    
    ServiceRequest(final int version, final IBinder serviceBinder, final IBinder callbackBinder, final PendingIntent pendingIntent, final String packageName, final String featureTag) {
        this.version = version;
        this.serviceBinder = serviceBinder;
        this.callbackBinder = callbackBinder;
        this.pendingIntent = pendingIntent;
        // On API level 30 and above the package name is always stored as null, whether it came
        // from create or from a parcel.
        this.packageName = ((Build.VERSION.SDK_INT >= 30) ? null : packageName);
        this.featureTag = featureTag;
    }
    
    public static ServiceRequest create(final IInterface service, final CallbackBinder callbackBinder, final String packageName, final String featureTag) {
        // Builds the version-2 form with a null PendingIntent. The service and callback are cast
        // straight to IBinder, so a non-null service must itself be a binder, such as a BinderStub
        // subclass, or ClassCastException follows.
        return new ServiceRequest(2, (service == null) ? null : (IBinder)service, (IBinder)callbackBinder, null, null, featureTag);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        // Ids 1 to 6 must match the cases in ServiceRequestCreator.
        final int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeIBinder(parcel, 2, this.serviceBinder, false);
        ParcelWriter.writeIBinder(parcel, 3, this.callbackBinder, false);
        ParcelWriter.writeParcelable(parcel, 4, (Parcelable)this.pendingIntent, i, false);
        ParcelWriter.writeString(parcel, 5, this.packageName, false);
        ParcelWriter.writeString(parcel, 6, this.featureTag, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
