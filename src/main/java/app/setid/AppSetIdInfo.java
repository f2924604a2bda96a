/*
 * Carries two strings, value and scope, across a Parcel. writeToParcel stores them as fields 1 and
 * 2, and AppSetIdInfoCreator reads those same ids back, so the numbering must stay in step on both
 * sides.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class AppSetIdInfo extends ParcelableBase {
    public static final Parcelable.Creator<AppSetIdInfo> CREATOR = new AppSetIdInfoCreator();

    private final String value;

    private final String scope;

    public AppSetIdInfo(String str, String str2) {
        this.value = str;
        this.scope = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, this.value, false);
        ParcelWriter.writeString(parcel, 2, this.scope, false);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
