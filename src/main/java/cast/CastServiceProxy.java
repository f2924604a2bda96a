/*
 * Client-side proxy for the ICastService descriptor, with three calls that share one layout. Each
 * writes the callback through c1_2.f, then the id array, and passes the parcel to E3 with code 5,
 * 6 or 7. Only the code differs, so calling the wrong method sends the same data under another
 * request.
 */
package cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.cast.c1_2;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.a_2 implements IInterface {
    CastServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void sendArrayRequest5(BundleCallback callback, String[] callbackIds) {
        Parcel parcel = this.y2();
        c1_2.f(parcel, callback);
        parcel.writeStringArray(callbackIds);
        this.E3(5, parcel);
    }

    public final void sendArrayRequest7(BundleCallback callback, String[] callbackIds) {
        Parcel parcel = this.y2();
        c1_2.f(parcel, callback);
        parcel.writeStringArray(callbackIds);
        this.E3(7, parcel);
    }

    public final void sendArrayRequest6(BundleCallback callback, String[] callbackIds) {
        Parcel parcel = this.y2();
        c1_2.f(parcel, callback);
        parcel.writeStringArray(callbackIds);
        this.E3(6, parcel);
    }
}
