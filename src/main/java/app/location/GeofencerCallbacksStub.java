/*
 * Decodes incoming binder transactions for the geofencer callback descriptor and routes them to
 * the three GeofencerCallbacks methods, which subclasses implement.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;

public abstract class GeofencerCallbacksStub extends BinderStub implements GeofencerCallbacks {
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    /**
     * Code 1 is the add result, 2 removal by ids and 3 removal by intent; any other code returns
     * false. Each branch reads the status code first, then its payload, and checks that no data
     * remains before calling the handler, so the read order must match the sender's write order.
     * Nothing is written to reply.
     */
    @Override
    protected final boolean dispatchTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                final int statusCode = data.readInt();
                final PendingIntent intent = (PendingIntent) ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onRemoveGeofencesByIntentResult(statusCode, intent);
            }
            else {
                final int statusCode = data.readInt();
                final String[] ids = data.createStringArray();
                ParcelHelper.enforceNoDataAvail(data);
                this.onRemoveGeofencesByIdsResult(statusCode, ids);
            }
        }
        else {
            final int statusCode = data.readInt();
            final String[] ids = data.createStringArray();
            ParcelHelper.enforceNoDataAvail(data);
            this.onAddGeofencesResult(statusCode, ids);
        }
        return true;
    }
}
