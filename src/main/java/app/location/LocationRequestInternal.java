/*
 * Parcelable record holding a version code, priority, quality, package name, optional attribution
 * tag and context id, a list of entries and an optional nested request of the same type.
 * writeToParcel emits these as tagged fields 1 to 8, and LocationRequestInternalCreator reads them
 * back by id into the package-private constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.util.Arrays;
import java.util.List;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class LocationRequestInternal extends ParcelableBase
{
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR;
    private final List clients;
    private final LocationRequestInternal nextRequest;
    private final String packageName;
    private final String attributionTag;
    private final String contextId;
    private final int versionCode;
    private final int priority;
    private final int quality;
    
    static {
        Process.myUid();
        Process.myPid();
        CREATOR = new LocationRequestInternalCreator();
    }
    
    LocationRequestInternal(final int versionCode, final int priority, final String packageName, final String attributionTag, final String contextId, final int quality, final List list, final LocationRequestInternal nextRequest) {
        this.versionCode = versionCode;
        this.priority = priority;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.contextId = contextId;
        this.quality = quality;
        this.clients = CollectionUtils2.copyOf(list);
        this.nextRequest = nextRequest;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The instanceof test also makes null compare unequal.
        if (!(o instanceof LocationRequestInternal)) {
            return false;
        }
        final LocationRequestInternal locationRequestInternal = (LocationRequestInternal)o;
        // packageName is dereferenced directly, so a null package name on this side throws
        // NullPointerException; the other nullable references go through ObjectsUtils.equal.
        return this.versionCode == locationRequestInternal.versionCode && this.priority == locationRequestInternal.priority && this.quality == locationRequestInternal.quality && this.packageName.equals(locationRequestInternal.packageName) && ObjectsUtils.equal(this.attributionTag, locationRequestInternal.attributionTag) && ObjectsUtils.equal(this.contextId, locationRequestInternal.contextId) && ObjectsUtils.equal(this.nextRequest, locationRequestInternal.nextRequest) && this.clients.equals(locationRequestInternal.clients);
    }
    
    @Override
    public final int hashCode() {
        // Hashes four fields that equals also compares, so equal records hash alike;
        // Arrays.hashCode accepts a null tag or context id.
        return Arrays.hashCode(new Object[] { this.versionCode, this.packageName, this.attributionTag, this.contextId });
    }
    
    @Override
    public final String toString() {
        // The starting capacity is only a size hint; the builder grows if the text runs longer.
        final int baseLength = this.packageName.length() + 18;
        final String attributionTag = this.attributionTag;
        int length = baseLength;
        if (attributionTag != null) {
            length = baseLength + attributionTag.length();
        }
        final StringBuilder sb = new StringBuilder(length);
        sb.append(this.versionCode);
        sb.append("/");
        sb.append(this.packageName);
        if (this.attributionTag != null) {
            sb.append("[");
            // A tag that begins with the package name is shown without that prefix: versionCode 3,
            // package "com.example.app" and tag "com.example.app.maps" give
            // "3/com.example.app[.maps]".
            if (this.attributionTag.startsWith(this.packageName)) {
                sb.append(this.attributionTag, this.packageName.length(), this.attributionTag.length());
            }
            else {
                sb.append(this.attributionTag);
            }
            sb.append("]");
        }
        if (this.contextId != null) {
            sb.append("/");
            // The context id appears only as its hash in hex, e.g. contextId "a" has hashCode 97
            // and adds "/61".
            sb.append(Integer.toHexString(this.contextId.hashCode()));
        }
        return sb.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The field writes sit between beginObjectHeader and finishObjectHeader, which bracket the
        // object so a reader can find its end; ids 1 to 8 must match the cases in
        // LocationRequestInternalCreator, and quality goes out as id 5 before contextId as id 6
        // because the reader accepts any order.
        final int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.priority);
        ParcelWriter.writeString(parcel, 3, this.packageName, false);
        ParcelWriter.writeString(parcel, 4, this.attributionTag, false);
        ParcelWriter.writeInt(parcel, 5, this.quality);
        ParcelWriter.writeString(parcel, 6, this.contextId, false);
        ParcelWriter.writeParcelable(parcel, 7, (Parcelable)this.nextRequest, flags, false);
        ParcelWriter.writeTypedList(parcel, 8, this.clients, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
