/*
 * Rebuilds a ReviewInfoImpl from a parcel: the pending intent first, then an int flag.
 */
package inappreview;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

final class ReviewInfoCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        PendingIntent pendingIntent = (PendingIntent)parcel.readParcelable(ReviewInfo.class.getClassLoader());
        // Any non-zero int is read as true.
        boolean noOp = parcel.readInt() != 0;
        return new ReviewInfoImpl(pendingIntent, noOp);
    }

    public final Object[] newArray(int n)
    {
        return new ReviewInfo[n];
    }
}
