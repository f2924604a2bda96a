/*
 * Binder callback contract for geofence results; each method carries a status code plus the ids or
 * the PendingIntent the operation concerned, and GeofencerCallbacksStub decodes into it.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;

public interface GeofencerCallbacks extends IInterface {
    void onAddGeofencesResult(final int statusCode, final String[] ids);

    void onRemoveGeofencesByIdsResult(final int statusCode, final String[] ids);

    void onRemoveGeofencesByIntentResult(final int statusCode, final PendingIntent intent);
}
